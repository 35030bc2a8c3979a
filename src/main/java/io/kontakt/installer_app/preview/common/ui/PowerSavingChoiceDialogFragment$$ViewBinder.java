/*
 * Connects PowerSavingChoiceDialogFragment to its layout. bind looks up the title, brightness
 * switch, seekbar and seekbar caption by resource id in the source, casts each into the matching
 * fragment field, and sends clicks on the switch to onLightSensorSwitched. unbind sets those four
 * fields back to null.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.common.ui.views.entry.KontaktSwitch;

public class PowerSavingChoiceDialogFragment$$ViewBinder<T extends io.kontakt.installer_app.preview.common.ui.PowerSavingChoiceDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text only names the
    // field in that error.
    view = (View) finder.findRequiredView(source, 2131362157, "field 'title'");
    target.title = (TextView) finder.castView(view, 2131362157, "field 'title'");
    view = (View) finder.findRequiredView(source, 2131362156, "field 'brightnessSwitch' and method 'onLightSensorSwitched'");
    target.brightnessSwitch = (KontaktSwitch) finder.castView(view, 2131362156, "field 'brightnessSwitch'");
    // A debouncing listener is used so repeated clicks arriving in quick succession are ignored
    // before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is cast to KontaktSwitch because the handler takes the switch itself
        // and reads its checked state.
        target.onLightSensorSwitched((KontaktSwitch) finder.castParam(clickedView, "doClick", 0, "onLightSensorSwitched", 0));
      }
    });
    view = (View) finder.findRequiredView(source, 2131362154, "field 'brightnessSeekbar'");
    target.brightnessSeekbar = (AppCompatSeekBar) finder.castView(view, 2131362154, "field 'brightnessSeekbar'");
    view = (View) finder.findRequiredView(source, 2131362155, "field 'brightnessSeekbarCaption'");
    target.brightnessSeekbarCaption = (TextView) finder.castView(view, 2131362155, "field 'brightnessSeekbarCaption'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.brightnessSwitch = null;
    target.brightnessSeekbar = null;
    target.brightnessSeekbarCaption = null;
  }
}
