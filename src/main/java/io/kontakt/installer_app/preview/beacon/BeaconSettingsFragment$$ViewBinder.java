/*
 * Binds the beacon settings layout's views onto a BeaconSettingsFragment's fields and clears them
 * again. bind finds each required view in source through the Finder, casts it where the field has
 * a narrower type than View, and assigns it. The apply button also gets a click listener that
 * calls the target's onApplyClicked. unbind nulls the same eight fields, so the target holds no
 * view references until bind runs again.
 */
package io.kontakt.installer_app.preview.beacon;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.preview.common.ui.DeviceHeaderView;

public class BeaconSettingsFragment$$ViewBinder<T extends BeaconSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing from source; the
    // quoted description names the field in that failure.
    view = finder.findRequiredView(source, R.id.installer_settings_root_view, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.installer_settings_apply_configuration_btn, "field 'applyConfiguration' and method 'onApplyClicked'");
    // castView turns the found View into the field's declared type, here Button; its id and
    // description are only reported if the cast fails.
    target.applyConfiguration = finder.castView(view, R.id.installer_settings_apply_configuration_btn, "field 'applyConfiguration'");
    // The debouncing listener drops rapid repeat taps before they reach onApplyClicked, so a
    // double tap does not open the apply dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onApplyClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.installer_settings_update_firmware_btn, "field 'updateFirmwareButton'");
    target.updateFirmwareButton = finder.castView(view, R.id.installer_settings_update_firmware_btn, "field 'updateFirmwareButton'");
    view = finder.findRequiredView(source, R.id.installer_settings_update_firmware_local_btn, "field 'updateFirmwareFromLocalFileButton'");
    target.updateFirmwareFromLocalFileButton = finder.castView(view, R.id.installer_settings_update_firmware_local_btn, "field 'updateFirmwareFromLocalFileButton'");
    view = finder.findRequiredView(source, R.id.installer_settings_sync_readall_state_btn, "field 'syncReadallStateButton'");
    target.syncReadallStateButton = finder.castView(view, R.id.installer_settings_sync_readall_state_btn, "field 'syncReadallStateButton'");
    view = finder.findRequiredView(source, R.id.installer_settings_header, "field 'deviceHeader'");
    target.deviceHeader = finder.castView(view, R.id.installer_settings_header, "field 'deviceHeader'");
    view = finder.findRequiredView(source, R.id.battery_reset_Fragment_container, "field 'batterResetFragmentContainer'");
    target.batterResetFragmentContainer = view;
    view = finder.findRequiredView(source, R.id.trouble_shooting_container, "field 'troubleShootingContainer'");
    target.troubleShootingContainer = view;
  }

  /**
   * Each field assigned in bind is reset here; a new bind is needed before the target touches
   * these views again.
   */
  @Override public void unbind(T target) {
    target.rootView = null;
    target.applyConfiguration = null;
    target.updateFirmwareButton = null;
    target.updateFirmwareFromLocalFileButton = null;
    target.syncReadallStateButton = null;
    target.deviceHeader = null;
    target.batterResetFragmentContainer = null;
    target.troubleShootingContainer = null;
  }
}
