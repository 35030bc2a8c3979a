/*
 * Finds the title TextView and the KontaktEditText in the inflated text-edit dialog layout and
 * assigns them to EditDialogFragment's fields, failing with the field name in the message if
 * either id is missing or of the wrong type. unbind sets both fields back to null.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.text.KontaktEditText;

public class EditDialogFragment$$ViewBinder<T extends EditDialogFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");

    view = finder.findRequiredView(source, R.id.kontaktEditText, "field 'kontaktEditText'");
    target.kontaktEditText = finder.castView(view, R.id.kontaktEditText, "field 'kontaktEditText'");
  }

  @Override public void unbind(final T target) {
    target.title = null;
    target.kontaktEditText = null;
  }
}
