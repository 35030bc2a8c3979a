/*
 * Fills the view holder's title field from a spinner row view on bind and clears it on unbind, so
 * each row's text view is looked up once, when its holder is built.
 */
package io.kontakt.installer_app.logviewer.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class LogSettingsDialog$ViewHolder$$ViewBinder<T extends LogSettingsDialog.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131362785, "field 'title'");
    target.title = finder.castView(view, 2131362785, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.title = null;
  }
}
