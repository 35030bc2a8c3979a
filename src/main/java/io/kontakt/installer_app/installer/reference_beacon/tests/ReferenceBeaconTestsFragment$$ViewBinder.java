/*
 * Binds the tests fragment's root layout and progress bar by id and nulls both on unbind.
 * findRequiredView throws if either view is missing, and castView checks the progress bar's type,
 * so the layout must contain both ids.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class ReferenceBeaconTestsFragment$$ViewBinder<T extends ReferenceBeaconTestsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootView'");
    target.rootView = view;
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
  }

  @Override
  public void unbind(T target) {
    target.rootView = null;
    target.progressBar = null;
  }
}
