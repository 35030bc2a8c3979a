/*
 * Connects BulkConfigurationFragment to its inflated layout. bind looks up each required view in
 * the source, stores it in the matching package-visible fragment field, casting where the field
 * has a narrower type, and wires three views to fragment click handlers. unbind reverses only the
 * field assignments. The fragment calls bind from onViewCreated and unbind from onDestroyView.
 */
package io.kontakt.installer_app.bulk.view.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class BulkConfigurationFragment$$ViewBinder<T extends BulkConfigurationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these views fails at bind time
   * instead of leaving a null field. The quoted text names the field or method in that failure
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362719, "field 'progressView'");
    target.progressView = view;
    view = finder.findRequiredView(source, 2131362012, "field 'bulkList'");
    // castView converts the found View to the declared field type, here RecyclerView. The plain
    // View fields are assigned directly.
    target.bulkList = finder.castView(view, 2131362012, "field 'bulkList'");
    view = finder.findRequiredView(source, 2131362777, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, 2131363061, "field 'nothingToConfigureView'");
    target.nothingToConfigureView = finder.castView(view, 2131363061, "field 'nothingToConfigureView'");
    view = finder.findRequiredView(source, 2131363058, "field 'disabledBluetoothView'");
    target.disabledBluetoothView = finder.castView(view, 2131363058, "field 'disabledBluetoothView'");
    view = finder.findRequiredView(source, 2131363089, "field 'startBulkConfigView'");
    target.startBulkConfigView = finder.castView(view, 2131363089, "field 'startBulkConfigView'");
    view = finder.findRequiredView(source, 2131363060, "field 'lookingForDevicesView'");
    target.lookingForDevicesView = finder.castView(view, 2131363060, "field 'lookingForDevicesView'");
    view = finder.findRequiredView(source, 2131363064, "field 'inactiveSubscriptionView'");
    target.inactiveSubscriptionView = finder.castView(view, 2131363064, "field 'inactiveSubscriptionView'");
    view = finder.findRequiredView(source, 2131363059, "method 'onEnableBluetoothClicked'");
    // DebouncingOnClickListener drops clicks that arrive before the previously handled click has
    // been reset, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnableBluetoothClicked();
      }
    });
    view = finder.findRequiredView(source, 2131363062, "method 'onActionButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onActionButtonClicked();
      }
    });
    view = finder.findRequiredView(source, 2131362073, "method 'onContactSalesUrlClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactSalesUrlClicked();
      }
    });
  }

  /**
   * Only the eight view fields are cleared. The click listeners stay on the views, which are
   * discarded with the destroyed view hierarchy.
   */
  @Override public void unbind(T target) {
    target.progressView = null;
    target.bulkList = null;
    target.rootView = null;
    target.nothingToConfigureView = null;
    target.disabledBluetoothView = null;
    target.startBulkConfigView = null;
    target.lookingForDevicesView = null;
    target.inactiveSubscriptionView = null;
  }
}
