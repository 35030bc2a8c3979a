/*
 * Connects a SettingsFragment to its inflated layout. bind looks up each required view by id,
 * stores it in the fragment's package-visible fields, and attaches listeners that forward input to
 * the fragment's handler methods. Three views get both a field and a handler, five get only a
 * field, and four get only a click handler. unbind clears the eight fields again.
 */
package io.kontakt.installer_app.settings;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class SettingsFragment$$ViewBinder<T extends SettingsFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string given to findRequiredView and castView names the field or method that
   * needed the view. The finder puts it in the error it raises when the id is missing from source
   * or the view has the wrong type, so a layout without one of these ids fails here instead of
   * leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_settings_force_scan_switch, "field 'forceScanSetting' and method 'onForceScanSettingClick'");
    target.forceScanSetting = finder.castView(view, R.id.fragment_settings_force_scan_switch, "field 'forceScanSetting'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // The switch reports each checked change, including one made in code through setChecked,
          // and passes the new state straight to the fragment.
          target.onForceScanSettingClick(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_settings_rssi_layout, "field 'rssiSetting' and method 'onRssiSettingClick'");
    target.rssiSetting = finder.castView(view, R.id.fragment_settings_rssi_layout, "field 'rssiSetting'");
    // DebouncingOnClickListener drops a click that arrives while clicks are still disabled after
    // an earlier one, so a quick double tap runs the handler once. The same holds for every click
    // listener below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onRssiSettingClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_settings_sign_out_layout, "field 'signOutSetting' and method 'onSignOutClick'");
    target.signOutSetting = finder.castView(view, R.id.fragment_settings_sign_out_layout, "field 'signOutSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onSignOutClick();
        }
      });
    // These five views are only read or written by the fragment, so they get no listener here; the
    // two switches among them receive their listeners from the fragment itself.
    target.rssiValue = finder.castView(finder.findRequiredView(source, R.id.fragment_settings_rssi_value, "field 'rssiValue'"), R.id.fragment_settings_rssi_value, "field 'rssiValue'");
    target.buildVersion = finder.castView(finder.findRequiredView(source, R.id.fragment_settings_version, "field 'buildVersion'"), R.id.fragment_settings_version, "field 'buildVersion'");
    target.account = finder.castView(finder.findRequiredView(source, R.id.fragment_settings_account, "field 'account'"), R.id.fragment_settings_account, "field 'account'");
    target.forceEraseFirmware = finder.castView(finder.findRequiredView(source, R.id.fragment_setting_force_erase_firmware_switch, "field 'forceEraseFirmware'"), R.id.fragment_setting_force_erase_firmware_switch, "field 'forceEraseFirmware'");
    target.enableBeaconSyncReadallState = finder.castView(finder.findRequiredView(source, R.id.fragment_settings_enable_beacon_sync_readall_state_switch, "field 'enableBeaconSyncReadallState'"), R.id.fragment_settings_enable_beacon_sync_readall_state_switch, "field 'enableBeaconSyncReadallState'");
    // These four rows have no field, only a click handler, so the view is looked up just to attach
    // the listener.
    view = finder.findRequiredView(source, R.id.fragment_settings_rate_us_layout, "method 'onRateUsSettingClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onRateUsSettingClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_settings_add_device_layout, "method 'onAddDevicesClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onAddDevicesClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_settings_support_layout, "method 'onSupportClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onSupportClick();
        }
      });
    view = finder.findRequiredView(source, R.id.fragment_settings_store_layout, "method 'onStoreClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onStoreClick();
        }
      });
  }

  @Override public void unbind(T target) {
    // Clears exactly the eight fields set in bind; the listeners attached in bind are not removed.
    target.forceScanSetting = null;
    target.rssiSetting = null;
    target.signOutSetting = null;
    target.rssiValue = null;
    target.buildVersion = null;
    target.account = null;
    target.forceEraseFirmware = null;
    target.enableBeaconSyncReadallState = null;
  }
}
