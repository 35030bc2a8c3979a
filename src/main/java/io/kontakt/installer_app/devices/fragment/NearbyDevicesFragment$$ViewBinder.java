/*
 * Connects the fragment's view fields to views in an inflated layout and attaches one click
 * handler, then clears those fields again. `bind` looks up each required view by resource id
 * through the `Finder`, casts it to the field's type and stores it on the target. `unbind` nulls
 * the same seven fields, so the fragment keeps no references into a view tree that has been torn
 * down.
 */
package io.kontakt.installer_app.devices.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class NearbyDevicesFragment$$ViewBinder<T extends NearbyDevicesFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.leDeviceList, "field 'listView'");
    target.listView = finder.castView(view, R.id.leDeviceList, "field 'listView'");
    view = finder.findRequiredView(source, R.id.enable_bluetooth, "field 'enableBluetoothView'");
    target.enableBluetoothView = finder.castView(view, R.id.enable_bluetooth, "field 'enableBluetoothView'");
    view = finder.findRequiredView(source, R.id.leDeviceListHeader, "field 'header'");
    target.header = finder.castView(view, R.id.leDeviceListHeader, "field 'header'");
    view = finder.findRequiredView(source, R.id.root, "field 'rootView'");
    // No cast is needed here because the field is declared as a plain `View`.
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.buttonFilter, "field 'filterButton'");
    target.filterButton = finder.castView(view, R.id.buttonFilter, "field 'filterButton'");
    // This view is not stored on the target; it is only looked up so that a click listener can be
    // attached to it.
    view = finder.findRequiredView(source, 2131363059, "method 'enableBluetooth'");
    // `DebouncingOnClickListener` ignores clicks that follow too closely after one it has just
    // handled, so a double tap opens Bluetooth settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enableBluetooth();
      }
    });
  }

  /**
   * Only the fields are cleared here; the click listener set in `bind` stays on its view.
   */
  @Override
  public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.enableBluetoothView = null;
    target.header = null;
    target.rootView = null;
    target.fab = null;
    target.filterButton = null;
  }
}
