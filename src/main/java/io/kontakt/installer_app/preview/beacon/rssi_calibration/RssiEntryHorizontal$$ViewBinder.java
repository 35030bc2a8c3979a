/*
 * Binds the label and the editable value of an RssiEntryHorizontal row by id. Both views are
 * required, so a layout without them makes bind throw. unbind clears the two fields.
 */
package io.kontakt.installer_app.preview.beacon.rssi_calibration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

public class RssiEntryHorizontal$$ViewBinder<T extends RssiEntryHorizontal> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362199, "field 'keyText'");
    target.keyText = finder.castView(view, 2131362199, "field 'keyText'");
    view = finder.findRequiredView(source, 2131362200, "field 'valueText'");
    target.valueText = finder.castView(view, 2131362200, "field 'valueText'");
  }

  @Override
  public void unbind(T target) {
    target.keyText = null;
    target.valueText = null;
  }
}
