/*
 * Connects the three buttons of the setup choice layout to InstallerSetupChoiceFragment:
 * useGuidelinesButton calls onUseGuidelines, omitGuidelinesButton calls onOmitGuideLines, and
 * setupLaterButton calls onInstallLater. Each uses a debouncing listener so a quick double tap
 * does not fire the action twice. findRequiredView fails if an id is absent from the inflated
 * view.
 */
package io.kontakt.installer_app.installer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class InstallerSetupChoiceFragment$$ViewBinder<T extends InstallerSetupChoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.useGuidelinesButton, "method 'onUseGuidelines'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onUseGuidelines();
        }
      });
    view = finder.findRequiredView(source, R.id.omitGuidelinesButton, "method 'onOmitGuideLines'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onOmitGuideLines();
        }
      });
    view = finder.findRequiredView(source, R.id.setupLaterButton, "method 'onInstallLater'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onInstallLater();
        }
      });
  }

  /**
   * Nothing to release, since no view references are stored.
   */
  @Override
  public void unbind(T target) {
  }
}
