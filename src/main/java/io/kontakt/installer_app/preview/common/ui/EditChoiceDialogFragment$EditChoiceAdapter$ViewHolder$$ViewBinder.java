/*
 * Finds the label TextView inside one choice row view and stores it in that row's ViewHolder, and
 * unbind clears it. EditChoiceAdapter's ViewHolder constructor triggers this binding once for each
 * newly inflated row.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class EditChoiceDialogFragment$EditChoiceAdapter$ViewHolder$$ViewBinder
    <T extends EditChoiceDialogFragment.EditChoiceAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
  }

  @Override public void unbind(final T target) {
    target.label = null;
  }
}
