/*
 * Fills the four view fields of a LogEventAdapter.ViewHolder from a row view and clears them again
 * on unbind. Each lookup goes through findRequiredView, so a row layout missing one of these ids
 * fails at bind time with the quoted field name in the message. The text fields are cast to
 * TextView, while severity is kept as a plain View.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LogEventAdapter$ViewHolder$$ViewBinder<T extends LogEventAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.dne_text, "field 'deviceUniqueId'");
    target.deviceUniqueId = finder.castView(view, io.kontakt.installer_app.R.id.dne_text, "field 'deviceUniqueId'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.event_type_text, "field 'eventType'");
    target.eventType = finder.castView(view, io.kontakt.installer_app.R.id.event_type_text, "field 'eventType'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.time_text, "field 'time'");
    target.time = finder.castView(view, io.kontakt.installer_app.R.id.time_text, "field 'time'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.severity_container, "field 'severity'");
    target.severity = view;
  }

  @Override
  public void unbind(T target) {
    target.deviceUniqueId = null;
    target.eventType = null;
    target.time = null;
    target.severity = null;
  }
}
