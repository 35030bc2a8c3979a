/*
 * Binds the sort spinner, RSSI slider and RSSI label of the scan settings dialog to a
 * ScanSettingsDialogFragment, and nulls them again in unbind.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class ScanSettingsDialogFragment$$ViewBinder<T extends ScanSettingsDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the layout; findRequiredView throws otherwise, naming the field
    // in its message.
    view = finder.findRequiredView(source, R.id.select_sort, "field 'sortSpinner'");
    target.sortSpinner = finder.castView(view, R.id.select_sort, "field 'sortSpinner'");
    view = finder.findRequiredView(source, R.id.rssi_slider, "field 'rssiSlider'");
    target.rssiSlider = finder.castView(view, R.id.rssi_slider, "field 'rssiSlider'");
    view = finder.findRequiredView(source, R.id.rssi_value, "field 'rssiValue'");
    target.rssiValue = finder.castView(view, R.id.rssi_value, "field 'rssiValue'");
  }

  @Override public void unbind(T target) {
    target.sortSpinner = null;
    target.rssiSlider = null;
    target.rssiValue = null;
  }
}
