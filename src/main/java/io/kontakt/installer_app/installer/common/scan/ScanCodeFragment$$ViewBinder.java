/*
 * Connects the five view fields of a ScanCodeFragment to views looked up by integer id, and later
 * clears them. bind finds each view as required and casts it to the field's type. unbind sets
 * every field back to null, so the fragment drops its view references. bind has to run before any
 * of these fields are read.
 */
package io.kontakt.installer_app.installer.common.scan;

import android.view.View;

import butterknife.ButterKnife;

public class ScanCodeFragment$$ViewBinder<T extends ScanCodeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes a description naming the target field, so the Finder can say which
    // binding a failed lookup belongs to.
    view = finder.findRequiredView(source, 2131362726, "field 'barcodeView'");
    target.barcodeView = finder.castView(view, 2131362726, "field 'barcodeView'");
    view = finder.findRequiredView(source, 2131362725, "field 'qrScanDeviceImage'");
    target.qrScanDeviceImage = finder.castView(view, 2131362725, "field 'qrScanDeviceImage'");
    view = finder.findRequiredView(source, 2131362799, "field 'headerText'");
    target.headerText = finder.castView(view, 2131362799, "field 'headerText'");
    view = finder.findRequiredView(source, 2131362798, "field 'detailsText'");
    target.detailsText = finder.castView(view, 2131362798, "field 'detailsText'");
    view = finder.findRequiredView(source, 2131362194, "field 'enterIdManuallyText'");
    target.enterIdManuallyText = finder.castView(view, 2131362194, "field 'enterIdManuallyText'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any access to these fields throws a NullPointerException instead of touching a
    // view that is no longer attached.
    target.barcodeView = null;
    target.qrScanDeviceImage = null;
    target.headerText = null;
    target.detailsText = null;
    target.enterIdManuallyText = null;
  }
}
