/*
 * Fills every bound field of a device-row ViewHolder from its inflated layout by resource id, and
 * nulls them all on unbind. The ViewHolder constructor reaches bind through ButterKnife.bind, and
 * that constructor touches the RSSI and battery fields right afterwards. For that reason every
 * lookup here uses findRequiredView and fails at once on a missing id, instead of leaving a null
 * field.
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class NearbyDevicesAdapter$ViewHolder$$ViewBinder<T extends NearbyDevicesAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,
                   final T target,
                   final Object source) {
    View view;
    // The two status icons are declared as plain View fields, so the found view is assigned
    // directly without castView.
    view = (View) finder.findRequiredView(source, R.id.deviceSyncNeededIcon,
        "field 'syncNeededIcon'");
    target.syncNeededIcon = view;

    view = (View) finder.findRequiredView(source, R.id.deviceFirmwareUpdateAvailableIcon,
        "field 'firmwareUpdateAvailableIcon'");
    target.firmwareUpdateAvailableIcon = view;

    // verticalRectanglesSpace is declared as a Space, so castView checks the found view against
    // that type.
    view = (View) finder.findRequiredView(source, R.id.verticalRectanglesSpaceView,
        "field 'verticalRectanglesSpace'");
    target.verticalRectanglesSpace = finder.castView(view, R.id.verticalRectanglesSpaceView,
        "field 'verticalRectanglesSpace'");

    view = (View) finder.findRequiredView(source, R.id.deviceModelImage, "field 'deviceModelImage'");
    target.deviceModelImage = finder.castView(view, R.id.deviceModelImage,
        "field 'deviceModelImage'");
    view = (View) finder.findRequiredView(source, R.id.row_device_uniqueId, "field 'uniqueIdField'");
    target.uniqueIdField = finder.castView(view, R.id.row_device_uniqueId, "field 'uniqueIdField'");
    view = (View) finder.findRequiredView(source, R.id.deviceAdditionalInfo,
        "field 'deviceAdditionalInfoField'");
    target.deviceAdditionalInfoField = finder.castView(view, R.id.deviceAdditionalInfo,
        "field 'deviceAdditionalInfoField'");
    view = (View) finder.findRequiredView(source, R.id.shuffledDeviceImage,
        "field 'shuffledDeviceImage'");
    target.shuffledDeviceImage = finder.castView(view, R.id.shuffledDeviceImage,
        "field 'shuffledDeviceImage'");
    view = (View) finder.findRequiredView(source, R.id.device_battery_level, "field 'batteryLevel'");
    target.batteryLevel = finder.castView(view, R.id.device_battery_level, "field 'batteryLevel'");
    // The RSSI value and its label must both exist in the row layout, because the ViewHolder
    // constructor sets their visibility right after binding.
    view = (View) finder.findRequiredView(source, R.id.device_rssi, "field 'deviceRssi'");
    target.deviceRssi = finder.castView(view, R.id.device_rssi, "field 'deviceRssi'");
    view = (View) finder.findRequiredView(source, R.id.device_rssi_label, "field 'deviceRssiLabel'");
    target.deviceRssiLabel = finder.castView(view, R.id.device_rssi_label, "field 'deviceRssiLabel'");
  }

  @Override
  public void unbind(final T target) {
    // Clears each of the ten fields set in bind, so the holder no longer references the row's
    // views.
    target.syncNeededIcon = null;
    target.firmwareUpdateAvailableIcon = null;
    target.verticalRectanglesSpace = null;
    target.deviceModelImage = null;
    target.uniqueIdField = null;
    target.deviceAdditionalInfoField = null;
    target.shuffledDeviceImage = null;
    target.batteryLevel = null;
    target.deviceRssi = null;
    target.deviceRssiLabel = null;
  }
}
