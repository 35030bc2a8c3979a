/*
 * Binds the views of ApiDevicesListFragment's layout into its fields and wires its click handlers.
 * bind looks up each view by id as required and casts it to the field type. It hooks list item
 * clicks to onListItemClick and the add-beacons button to onAddBeaconsButtonClick, and unbind
 * later clears the fields.
 */
package io.kontakt.installer_app.devices.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.SyncView;
import io.kontakt.installer_app.common.ui.views.header.InfoFlipHeader;

@SuppressWarnings({"unchecked", "ConstantConditions"})
public class ApiDevicesListFragment$$ViewBinder<T extends ApiDevicesListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefreshLayout'");
    // The list view is stored in a field and also given an item listener, so one lookup serves
    // both. The description names both uses for the error raised when the view is missing.
    view = finder.findRequiredView(source, android.R.id.list, "field 'listView' and method 'onListItemClick'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> parent,
          View itemView,
          int position,
          long id
        ) {
          // Only the position is forwarded; the fragment resolves it to a device through its
          // adapter.
          target.onListItemClick(position);
        }
      });
    view = finder.findRequiredView(source, R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.syncView, "field 'syncView'");
    target.syncView = finder.castView(view, R.id.syncView, "field 'syncView'");
    // The button is never stored, only given a debouncing listener, so a quick double tap does not
    // open the order screen twice.
    view = finder.findRequiredView(source, R.id.addBeaconsButton, "method 'onAddBeaconsButtonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.onAddBeaconsButtonClick();
        }
      });
  }

  // Only the fields are cleared; the listeners set in bind stay on their views.
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.emptyView = null;
    target.header = null;
    target.syncView = null;
  }
}
