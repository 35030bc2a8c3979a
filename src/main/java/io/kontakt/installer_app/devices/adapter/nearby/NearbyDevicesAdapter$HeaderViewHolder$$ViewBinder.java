/*
 * Binds the three views of a section header into a HeaderViewHolder by resource id, and clears
 * them again on unbind.
 */
package io.kontakt.installer_app.devices.adapter.nearby;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class NearbyDevicesAdapter$HeaderViewHolder$$ViewBinder<T extends NearbyDevicesAdapter.HeaderViewHolder>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder,
                   final T target,
                   final Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is missing from the
    // layout. castView converts the found view to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.list_header_collapsed_arrow_icon,
        "field 'collapsedIndicator'");
    target.collapsedIndicator = finder.castView(view, R.id.list_header_collapsed_arrow_icon,
        "field 'collapsedIndicator'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.header_count, "field 'headerCount'");
    target.headerCount = finder.castView(view, R.id.header_count, "field 'headerCount'");
  }

  @Override
  public void unbind(final T target) {
    // Dropping the references keeps the header views from staying reachable through the holder
    // after unbinding.
    target.collapsedIndicator = null;
    target.title = null;
    target.headerCount = null;
  }
}
