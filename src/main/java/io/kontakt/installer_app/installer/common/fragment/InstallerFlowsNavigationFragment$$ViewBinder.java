/*
 * Connects the six buttons of the installer choice screen to the fragment's click handlers. Each
 * view is found by its resource id and gets a debouncing listener that calls the matching method
 * on the target.
 */
package io.kontakt.installer_app.installer.common.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class InstallerFlowsNavigationFragment$$ViewBinder<T extends InstallerFlowsNavigationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, naming the handler given in its message, if the layout lacks the view,
   * so all six buttons must be present in the bound layout. DebouncingOnClickListener ignores
   * further clicks until the current one has been handled, so a double tap can't start two flows.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    ((View) finder.findRequiredView(source, 2131362556, "method 'onInstallBeam'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInstallBeam();
      }
    });
    ((View) finder.findRequiredView(source, 2131362561, "method 'onInstallStarterKit'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInstallStarterKit();
      }
    });
    ((View) finder.findRequiredView(source, 2131362559, "method 'onInstallPortalLight'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInstallPortalLight();
      }
    });
    ((View) finder.findRequiredView(source, 2131362558, "method 'onInstallPortalLightBulk'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInstallPortalLightBulk();
      }
    });
    ((View) finder.findRequiredView(source, 2131362560, "method 'onInstallReferenceBeaconBulk'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onInstallReferenceBeaconBulk();
      }
    });
    ((View) finder.findRequiredView(source, 2131362557, "method 'onChoiceButtonExit'"))
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onChoiceButtonExit();
      }
    });
  }

  /**
   * Nothing is released here; the listeners stay on the views until the views are gone.
   */
  @Override public void unbind(T target) {
  }
}
