/*
 * Wires a ReadingsFragment's view fields to views in its inflated layout and clears them again.
 * bind looks up each required view through the ButterKnife finder, casts it where the field is
 * narrower than View, and assigns it to the target's package-visible field. unbind nulls the same
 * seven fields so the fragment keeps no view references afterwards. bind must run before any of
 * those fields are read.
 */
package io.kontakt.installer_app.preview.readings;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.preview.common.ui.DeviceHeaderView;

public class ReadingsFragment$$ViewBinder<T extends io.kontakt.installer_app.preview.readings.ReadingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes the same id to findRequiredView and castView, plus a field description
    // that names the field in the error reported when the view is missing.
    view = finder.findRequiredView(source, 2131362777, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, 2131362111, "field 'deviceHeader'");
    target.deviceHeader = finder.<DeviceHeaderView>castView(view, 2131362111, "field 'deviceHeader'");
    view = finder.findRequiredView(source, 2131362187, "field 'enableKontaktTlmView'");
    target.enableKontaktTlmView = view;
    view = finder.findRequiredView(source, 2131362186, "field 'enableKontaktTlmMessage'");
    target.enableKontaktTlmMessage = finder.<TextView>castView(view, 2131362186, "field 'enableKontaktTlmMessage'");
    view = finder.findRequiredView(source, 2131362115, "field 'deviceReadingsRecycler'");
    target.deviceReadingsRecycler = finder.<RecyclerView>castView(view, 2131362115, "field 'deviceReadingsRecycler'");
    view = finder.findRequiredView(source, 2131362661, "field 'notesView'");
    target.notesView = view;
    view = finder.findRequiredView(source, 2131362660, "field 'notesField'");
    target.notesField = finder.<TextView>castView(view, 2131362660, "field 'notesField'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.deviceHeader = null;
    target.enableKontaktTlmView = null;
    target.enableKontaktTlmMessage = null;
    target.deviceReadingsRecycler = null;
    target.notesView = null;
    target.notesField = null;
  }
}
