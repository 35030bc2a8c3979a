/*
 * Wires the upgrade fragment's layout to its fields and click handlers. bind looks up each view by
 * id, casts the typed ones, assigns them straight into the fragment's fields and attaches click
 * listeners; unbind clears the fields again. Because fields and handler methods are reached
 * directly, they must stay non-private in the fragment and in this package.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

/**
 * T is bounded by the fragment type, so the same binding also serves any subclass of it.
 */
public class ReferenceBeaconUpgradeFragment$$ViewBinder<T extends io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // inflated layout. A renamed layout id therefore shows up at bind time instead of as a null
    // field later.
    view = finder.findRequiredView(source, R.id.progress_container, "field 'progressContainer'");
    target.progressContainer = view;
    view = finder.findRequiredView(source, R.id.success_container, "field 'successContainer'");
    target.successContainer = view;
    view = finder.findRequiredView(source, R.id.error_container, "field 'errorContainer'");
    target.errorContainer = view;
    view = finder.findRequiredView(source, R.id.error_label, "field 'errorTextView'");
    // castView converts the found view to the field's declared type, here TextView, and reports
    // the same field description if the view is of another type.
    target.errorTextView = finder.castView(view, R.id.error_label, "field 'errorTextView'");
    view = finder.findRequiredView(source, R.id.upgrade_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.upgrade_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.upgrade_progress_text, "field 'percentageProgressText'");
    target.percentageProgressText = finder.castView(view, R.id.upgrade_progress_text, "field 'percentageProgressText'");
    view = finder.findRequiredView(source, R.id.success_new_sysver_app_version, "field 'newSystemVersionText'");
    target.newSystemVersionText = finder.castView(view, R.id.success_new_sysver_app_version, "field 'newSystemVersionText'");
    view = finder.findRequiredView(source, R.id.old_fw_notice_container, "field 'oldFwNoticeContainer'");
    target.oldFwNoticeContainer = view;
    view = finder.findRequiredView(source, R.id.upgrade_progress_container, "field 'upgradeProgressContainer'");
    target.upgradeProgressContainer = view;
    view = finder.findRequiredView(source, R.id.old_fw_message, "field 'oldFwMessage'");
    target.oldFwMessage = finder.castView(view, R.id.old_fw_message, "field 'oldFwMessage'");
    view = finder.findRequiredView(source, R.id.success_icon, "field 'successIcon'");
    target.successIcon = finder.castView(view, R.id.success_icon, "field 'successIcon'");
    view = finder.findRequiredView(source, R.id.error_icon, "field 'errorIcon'");
    target.errorIcon = finder.castView(view, R.id.error_icon, "field 'errorIcon'");
    view = finder.findRequiredView(source, R.id.btn_start_upgrade, "method 'onStartUpgradeClicked'");
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onStartUpgradeClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.error_skip_button, "method 'onExitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onExitClicked();
      }
    });
    // Retry and the start button both end in presenter.startUpgrade, so the debounce also keeps a
    // fast retry tap from starting two upgrades.
    view = finder.findRequiredView(source, R.id.error_retry_button, "method 'onRetryClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.done_button, "method 'onDoneClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onDoneClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve fields are cleared; the four click listeners set in bind stay attached to
    // their views.
    target.progressContainer = null;
    target.successContainer = null;
    target.errorContainer = null;
    target.errorTextView = null;
    target.progressBar = null;
    target.percentageProgressText = null;
    target.newSystemVersionText = null;
    target.oldFwNoticeContainer = null;
    target.upgradeProgressContainer = null;
    target.oldFwMessage = null;
    target.successIcon = null;
    target.errorIcon = null;
  }
}
