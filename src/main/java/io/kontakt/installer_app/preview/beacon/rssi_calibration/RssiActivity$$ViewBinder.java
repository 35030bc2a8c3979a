/*
 * Connects RssiActivity to its layout. bind looks up five required views by id, stores each in the
 * matching activity field, and sends save-icon clicks to onSaveIconClicked. unbind clears those
 * fields. bind must run before the activity reads any of them. findRequiredView throws when a view
 * is absent, and the quoted text names the field in that error.
 */
package io.kontakt.installer_app.preview.beacon.rssi_calibration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class RssiActivity$$ViewBinder<T extends RssiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131361880, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131361880, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131361879, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, 2131361879, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, 2131361874, "field 'description'");
    target.description = finder.castView(view, 2131361874, "field 'description'");
    view = finder.findRequiredView(source, 2131361873, "field 'container'");
    target.container = finder.castView(view, 2131361873, "field 'container'");
    // The description names both the field and the click method, so a missing save icon is
    // reported against both.
    view = finder.findRequiredView(source, 2131361878, "field 'saveIcon' and method 'onSaveIconClicked'");
    target.saveIcon = finder.castView(view, 2131361878, "field 'saveIcon'");
    // Rapid repeat taps are dropped, so one tap yields one onSaveIconClicked call and one result.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveIconClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listener set in bind stays on the view.
    target.toolbar = null;
    target.toolbarTitle = null;
    target.description = null;
    target.container = null;
    target.saveIcon = null;
  }
}
