/*
 * Fills the ApiDevicesAdapter.ViewHolder fields from a row view and clears them again. bind looks
 * up each view by resource id through the ButterKnife Finder. It assigns the plain View fields
 * directly and casts the others to each field's declared type. unbind sets every field back to
 * null.
 */
package io.kontakt.installer_app.devices.adapter.api;

import android.view.View;

import butterknife.ButterKnife;

public class ApiDevicesAdapter$ViewHolder$$ViewBinder<T extends ApiDevicesAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when a view is absent, so the row layout must contain all seven ids;
   * the description string names the field in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362905, "field 'syncNeededIcon'");
    target.syncNeededIcon = (android.view.View) view;
    view = finder.findRequiredView(source, 2131362250, "field 'firmwareUpdateAvailableIcon'");
    target.firmwareUpdateAvailableIcon = (android.view.View) view;
    view = finder.findRequiredView(source, 2131363052, "field 'verticalRectanglesSpace'");
    target.verticalRectanglesSpace = finder.castView(view, 2131363052, "field 'verticalRectanglesSpace'");
    view = finder.findRequiredView(source, 2131362113, "field 'deviceModelImage'");
    target.deviceModelImage = finder.castView(view, 2131362113, "field 'deviceModelImage'");
    view = finder.findRequiredView(source, 2131362122, "field 'uniqueIdField'");
    target.uniqueIdField = finder.castView(view, 2131362122, "field 'uniqueIdField'");
    view = finder.findRequiredView(source, 2131362102, "field 'deviceAdditionalInfo'");
    target.deviceAdditionalInfo = finder.castView(view, 2131362102, "field 'deviceAdditionalInfo'");
    view = finder.findRequiredView(source, 2131362118, "field 'shuffledDeviceImage'");
    target.shuffledDeviceImage = finder.castView(view, 2131362118, "field 'shuffledDeviceImage'");
  }

  /**
   * After this the holder's fields are null, so the holder must not be used for data until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.syncNeededIcon = null;
    target.firmwareUpdateAvailableIcon = null;
    target.verticalRectanglesSpace = null;
    target.deviceModelImage = null;
    target.uniqueIdField = null;
    target.deviceAdditionalInfo = null;
    target.shuffledDeviceImage = null;
  }
}
