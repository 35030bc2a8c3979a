/*
 * Binds the installed screen's toolbar title view and attaches a debounced click listener to the
 * exit button that calls onToolbarExit.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PortalLightInstalledActivity$$ViewBinder<T extends PortalLightInstalledActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362983, "field 'toolbarTitleTextView'");
    target.toolbarTitleTextView = finder.castView(view, 2131362983, "field 'toolbarTitleTextView'");
    view = finder.findRequiredView(source, 2131362986, "method 'onToolbarExit'");
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so rapid
    // taps on exit trigger one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onToolbarExit();
      }
    });
  }

  /**
   * Only the field is cleared here, and the click listener stays attached to the exit view.
   */
  @Override public void unbind(T target) {
    target.toolbarTitleTextView = null;
  }
}
