/*
 * Sets and clears the root layout and header fields of a DetailsListFragment when ButterKnife
 * binds against the fragment's view.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class DetailsListFragment$$ViewBinder<T extends DetailsListFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The source is the root view passed in from onViewCreated; a missing view stops binding with
    // this field name.
    target.rootLinearLayout = finder.castView((View) finder.findRequiredView(source, 2131363065, "field 'rootLinearLayout'"), 2131363065, "field 'rootLinearLayout'");
    target.headerView = finder.castView((View) finder.findRequiredView(source, 2131362100, "field 'headerView'"), 2131362100, "field 'headerView'");
  }

  @Override
  public void unbind(T target) {
    target.rootLinearLayout = null;
    target.headerView = null;
  }
}
