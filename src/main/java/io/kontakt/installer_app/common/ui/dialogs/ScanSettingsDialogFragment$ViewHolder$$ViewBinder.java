/*
 * Binds a sort row's title view to a ScanSettingsDialogFragment.ViewHolder, so the adapter can
 * reuse rows without looking the view up again.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class ScanSettingsDialogFragment$ViewHolder$$ViewBinder<T extends ScanSettingsDialogFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
