/*
 * Connects the log settings dialog to its inflated layout. bind looks up four required views in
 * the source and stores them in the sort spinner and the error, warning and info check box fields.
 * unbind sets the same four fields back to null.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import butterknife.ButterKnife;

public class LogSettingsDialog$$ViewBinder<T extends LogSettingsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each number goes to both findRequiredView and castView, so a field's lookup and its cast
    // always use the same value.
    view = finder.findRequiredView(source, 2131362859, "field 'sortSpinner'");
    target.sortSpinner = finder.castView(view, 2131362859, "field 'sortSpinner'");
    view = finder.findRequiredView(source, 2131362601, "field 'errorCheckBox'");
    target.errorCheckBox = finder.castView(view, 2131362601, "field 'errorCheckBox'");
    view = finder.findRequiredView(source, 2131362603, "field 'warningCheckBox'");
    target.warningCheckBox = finder.castView(view, 2131362603, "field 'warningCheckBox'");
    view = finder.findRequiredView(source, 2131362602, "field 'infoCheckBox'");
    target.infoCheckBox = finder.castView(view, 2131362602, "field 'infoCheckBox'");
  }

  @Override public void unbind(T target) {
    target.sortSpinner = null;
    target.errorCheckBox = null;
    target.warningCheckBox = null;
    target.infoCheckBox = null;
  }
}
