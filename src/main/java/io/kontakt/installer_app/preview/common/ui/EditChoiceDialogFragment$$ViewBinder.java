/*
 * Binds the choice dialog's title TextView and ListView from an inflated view into
 * EditChoiceDialogFragment's fields, and unbind clears them again. Each id must be present in the
 * source view or the lookup fails with the field name in its message.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class EditChoiceDialogFragment$$ViewBinder<T extends EditChoiceDialogFragment>
    implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;

    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");

    view = finder.findRequiredView(source, android.R.id.list, "field 'listView'");
    target.listView = finder.castView(view, android.R.id.list, "field 'listView'");
  }

  /**
   * Nulling both fields drops the fragment's references to the dialog's views once they are no
   * longer in use.
   */
  @Override public void unbind(final T target) {
    target.title = null;
    target.listView = null;
  }
}
