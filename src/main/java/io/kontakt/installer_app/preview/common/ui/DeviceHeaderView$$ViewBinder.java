/*
 * Sets and clears the five view fields of a DeviceHeaderView for ButterKnife: the model image, the
 * unique ID text, the status container and its text, and the progress bar. Every lookup is
 * required, so binding stops with the named field if the layout lacks that view.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DeviceHeaderView$$ViewBinder<T extends DeviceHeaderView>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.deviceModelImage = finder.castView((View) finder.findRequiredView(source, 2131362113, "field 'deviceModelImage'"), 2131362113, "field 'deviceModelImage'");
    target.uniqueIdField = finder.castView((View) finder.findRequiredView(source, 2131362122, "field 'uniqueIdField'"), 2131362122, "field 'uniqueIdField'");
    target.statusView = finder.castView((View) finder.findRequiredView(source, 2131362110, "field 'statusView'"), 2131362110, "field 'statusView'");
    target.statusText = finder.castView((View) finder.findRequiredView(source, 2131362109, "field 'statusText'"), 2131362109, "field 'statusText'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, 2131362108, "field 'progressBar'"), 2131362108, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field after unbind stops the header from holding views it no longer uses.
    target.deviceModelImage = null;
    target.uniqueIdField = null;
    target.statusView = null;
    target.statusText = null;
    target.progressBar = null;
  }
}
