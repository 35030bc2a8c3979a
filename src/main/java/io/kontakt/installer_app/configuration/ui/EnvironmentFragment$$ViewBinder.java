/*
 * Connects EnvironmentFragment's view fields and click handlers to an inflated layout. bind looks
 * up each view by id, casts it into the matching fragment field, and gives each of the four radio
 * buttons a click listener that calls the fragment's handler. The hidden icon receives only its
 * field. unbind clears the same five fields, so the fragment holds no view references after
 * teardown.
 */
package io.kontakt.installer_app.configuration.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class EnvironmentFragment$$ViewBinder<T extends EnvironmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the view, so a missing id
    // is reported as a field and method name rather than as a later NullPointerException.
    view = finder.findRequiredView(source, 2131362935, "field 'testCheckbox' and method 'onTestChecked'");
    target.testCheckbox = finder.castView(view, 2131362935, "field 'testCheckbox'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous
    // click has been dispatched, so a fast double tap saves and broadcasts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onTestChecked();
      }
    });
    view = finder.findRequiredView(source, 2131361802, "field 'acceptCheckbox' and method 'onAcceptChecked'");
    target.acceptCheckbox = finder.castView(view, 2131361802, "field 'acceptCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onAcceptChecked();
      }
    });
    view = finder.findRequiredView(source, 2131362667, "field 'oldProdCheckbox' and method 'onOldProdClicked'");
    target.oldProdCheckbox = finder.castView(view, 2131362667, "field 'oldProdCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onOldProdClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362048, "field 'cloudProdCheckbox' and method 'onCloudProdClicked'");
    target.cloudProdCheckbox = finder.castView(view, 2131362048, "field 'cloudProdCheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onCloudProdClicked();
      }
    });
    // The icon gets no click listener here because the fragment attaches its own touch listener
    // after binding.
    view = finder.findRequiredView(source, 2131362302, "field 'hiddenTestEnvIcon'");
    target.hiddenTestEnvIcon = finder.castView(view, 2131362302, "field 'hiddenTestEnvIcon'");
  }

  /**
   * Clears exactly the five fields that bind sets; the fragment must not use them again until the
   * next bind.
   */
  @Override public void unbind(T target) {
    target.testCheckbox = null;
    target.acceptCheckbox = null;
    target.oldProdCheckbox = null;
    target.cloudProdCheckbox = null;
    target.hiddenTestEnvIcon = null;
  }
}
