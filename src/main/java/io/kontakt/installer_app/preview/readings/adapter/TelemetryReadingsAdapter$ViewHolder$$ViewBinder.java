/*
 * Fills the three view fields of a TelemetryReadingsAdapter ViewHolder from its item view, and
 * clears them again.
 */
package io.kontakt.installer_app.preview.readings.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class TelemetryReadingsAdapter$ViewHolder$$ViewBinder<T extends TelemetryReadingsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout; castView
    // then gives the view the field's type.
    view = finder.findRequiredView(source, 2131362730, "field 'readingName'");
    target.readingName = finder.castView(view, 2131362730, "field 'readingName'");
    view = finder.findRequiredView(source, 2131362731, "field 'readingValue'");
    target.readingValue = finder.castView(view, 2131362731, "field 'readingValue'");
    view = finder.findRequiredView(source, 2131362729, "field 'readingImage'");
    target.readingImage = finder.castView(view, 2131362729, "field 'readingImage'");
  }

  @Override
  public void unbind(final T target) {
    // Nulls each field so the holder stops referencing its views.
    target.readingName = null;
    target.readingValue = null;
    target.readingImage = null;
  }
}
