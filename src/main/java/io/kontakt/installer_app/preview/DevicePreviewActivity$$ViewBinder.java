/*
 * Looks up the four views the device preview screen needs by resource id and stores them in the
 * target activity's fields; unbind clears those fields again.
 */
package io.kontakt.installer_app.preview;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

public class DevicePreviewActivity$$ViewBinder<T extends DevicePreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the source, and the quoted field name labels
    // that failure; rootView is kept as a plain View, so it skips castView.
    view = finder.findRequiredView(source, 2131362777, "field 'rootView'");
    target.rootView = (android.view.View) view;
    view = finder.findRequiredView(source, 2131362985, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, 2131362985, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131362681, "field 'viewPager'");
    target.viewPager = (ViewPager) finder.castView(view, 2131362681, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131362907, "field 'tabLayout'");
    target.tabLayout = (TabLayout) finder.castView(view, 2131362907, "field 'tabLayout'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released; bind must run again before these fields
    // are read.
    target.rootView = null;
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
  }
}
