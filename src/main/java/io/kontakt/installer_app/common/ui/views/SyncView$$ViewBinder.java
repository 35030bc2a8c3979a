/*
 * Butter Knife binder for SyncView. It looks up and casts the title and description TextViews,
 * throwing if either id is missing, and clears both fields on unbind.
 */
package io.kontakt.installer_app.common.ui.views;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zendesk.sdk.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class SyncView$$ViewBinder<T extends SyncView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The title id comes from com.zendesk.sdk.R, while the description id comes from the app's own
    // R.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TextView>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, io.kontakt.installer_app.R.id.description, "field 'description'");
    target.description = finder.<TextView>castView(view, io.kontakt.installer_app.R.id.description, "field 'description'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
  }
}
