/*
 * Binds the navigation activity's layout. It finds six required views in the source, stores four
 * of them in the activity's fields and attaches click listeners that call back into the activity.
 * Because every lookup is required, a layout missing any of the six ids fails during bind rather
 * than later on a click. unbind clears the same four fields.
 */
package io.kontakt.installer_app.installer.common;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class BaseInstallerSetupNavigationActivity$$ViewBinder<T extends BaseInstallerSetupNavigationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a lookup failure shows what needed
    // the view.
    view = finder.findRequiredView(source, R.id.backButton, "field 'backButton' and method 'onBack'");
    target.backButton = finder.castView(view, R.id.backButton, "field 'backButton'");
    // The debouncing listener drops rapid repeat clicks, so a double tap does not forward two back
    // presses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.nextButton, "field 'nextButton' and method 'onNext'");
    target.nextButton = finder.castView(view, R.id.nextButton, "field 'nextButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitleTextView'");
    target.toolbarTitleTextView = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitleTextView'");
    // The root container is kept as a plain View, so it needs no cast.
    view = finder.findRequiredView(source, R.id.base_installer_setup_root_container, "field 'baseInstallerSetupRootContainer'");
    target.baseInstallerSetupRootContainer = view;
    // The exit and help views are looked up only to attach listeners and are never stored.
    view = finder.findRequiredView(source, R.id.toolbar_exit, "method 'onToolbarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarExit();
      }
    });
    view = finder.findRequiredView(source, R.id.help_link, "method 'onHelpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the stored view fields are cleared; the click listeners stay on the views.
    target.backButton = null;
    target.nextButton = null;
    target.toolbarTitleTextView = null;
    target.baseInstallerSetupRootContainer = null;
  }
}
