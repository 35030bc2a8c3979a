/*
 * Connects the row holder's view fields to the child views of an inflated row, and releases them
 * again on unbind. bind looks up each child view by its resource id through the finder and casts
 * it to the field's type. unbind nulls the same six fields, so the holder keeps no view references
 * after it is detached.
 */
package io.kontakt.installer_app.bulk.view.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BulkConfigurationsAdapter$ViewHolder$$ViewBinder<T extends BulkConfigurationsAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView searches source for the id; the quoted field description is what appears in
    // the error when no such view exists.
    view = finder.findRequiredView(source, 2131362102, "field 'deviceAdditionalInfo'");
    target.deviceAdditionalInfo = (TextView) finder.castView(view, 2131362102, "field 'deviceAdditionalInfo'");
    view = finder.findRequiredView(source, 2131362122, "field 'deviceUniqueId'");
    target.deviceUniqueId = (TextView) finder.castView(view, 2131362122, "field 'deviceUniqueId'");
    view = finder.findRequiredView(source, 2131362114, "field 'deviceIcon'");
    target.deviceIcon = (ImageView) finder.castView(view, 2131362114, "field 'deviceIcon'");
    view = finder.findRequiredView(source, 2131362875, "field 'status'");
    target.status = (TextView) finder.castView(view, 2131362875, "field 'status'");
    view = finder.findRequiredView(source, 2131362116, "field 'deviceRssi'");
    target.deviceRssi = (TextView) finder.castView(view, 2131362116, "field 'deviceRssi'");
    // progressContainer is declared as a plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, 2131362715, "field 'progressContainer'");
    target.progressContainer = view;
  }

  @Override
  public void unbind(T target) {
    target.deviceAdditionalInfo = null;
    target.deviceUniqueId = null;
    target.deviceIcon = null;
    target.status = null;
    target.deviceRssi = null;
    target.progressContainer = null;
  }
}
