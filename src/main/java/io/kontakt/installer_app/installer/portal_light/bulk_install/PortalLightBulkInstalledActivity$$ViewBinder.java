/*
 * Wires a PortalLightBulkInstalledActivity to its layout: bind finds the title text view and three
 * clickable views inside source, storing the first on the target and routing each click to one
 * target method. unbind only clears the stored title reference and leaves the click listeners on
 * the views.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PortalLightBulkInstalledActivity$$ViewBinder<T extends io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent, rather than
    // returning null.
    view = finder.findRequiredView(source, 2131362983, "field 'toolbarTitleTextView'");
    target.toolbarTitleTextView = finder.castView(view, 2131362983, "field 'toolbarTitleTextView'");
    view = finder.findRequiredView(source, 2131362558, "method 'onInstallPortalLightBulk'");
    // The debouncing listener drops a repeat tap that arrives before the first is handled, so a
    // double tap cannot start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInstallPortalLightBulk();
      }
    });
    view = finder.findRequiredView(source, 2131362557, "method 'onChoiceButtonExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChoiceButtonExit();
      }
    });
    view = finder.findRequiredView(source, 2131362986, "method 'onToolbarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarExit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbarTitleTextView = null;
  }
}
