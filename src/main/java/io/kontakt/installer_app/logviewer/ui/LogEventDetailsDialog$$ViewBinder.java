/*
 * Binds the seven view fields of LogEventDetailsDialog to views in the dialog content and nulls
 * them on unbind. Every field is required: findRequiredView fails with the quoted field name when
 * the layout lacks an id. castView checks that the view fits the field's type, such as ImageView
 * for deviceIcon. headerBackground is assigned without a cast because it is declared as a plain
 * View. After unbind, any use of these fields meets null.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LogEventDetailsDialog$$ViewBinder<T extends LogEventDetailsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.background, "field 'headerBackground'");
    target.headerBackground = view;
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.device_unique_id, "field 'deviceUniqueId'");
    target.deviceUniqueId = finder.castView(view, io.kontakt.installer_app.R.id.device_unique_id, "field 'deviceUniqueId'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.device_icon, "field 'deviceIcon'");
    target.deviceIcon = finder.castView(view, io.kontakt.installer_app.R.id.device_icon, "field 'deviceIcon'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.date_text, "field 'date'");
    target.date = finder.castView(view, io.kontakt.installer_app.R.id.date_text, "field 'date'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.event_type, "field 'type'");
    target.type = finder.castView(view, io.kontakt.installer_app.R.id.event_type, "field 'type'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.severity, "field 'severity'");
    target.severity = finder.castView(view, io.kontakt.installer_app.R.id.severity, "field 'severity'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.extras, "field 'extras'");
    target.extras = finder.castView(view, io.kontakt.installer_app.R.id.extras, "field 'extras'");
  }

  @Override
  public void unbind(T target) {
    target.headerBackground = null;
    target.deviceUniqueId = null;
    target.deviceIcon = null;
    target.date = null;
    target.type = null;
    target.severity = null;
    target.extras = null;
  }
}
