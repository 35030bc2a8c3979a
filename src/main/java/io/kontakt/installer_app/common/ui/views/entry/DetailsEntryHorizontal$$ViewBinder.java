/*
 * Binds DetailsEntryHorizontal's key and value TextViews to entry_key and entry_value, and nulls
 * both on unbind so the target stops holding the views.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class DetailsEntryHorizontal$$ViewBinder<T extends DetailsEntryHorizontal> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails during binding if the source layout lacks the id.
		view = finder.findRequiredView(source, R.id.entry_key, "field 'key'");
		target.key = finder.castView(view, R.id.entry_key, "field 'key'");
		view = finder.findRequiredView(source, R.id.entry_value, "field 'value'");
		target.value = finder.castView(view, R.id.entry_value, "field 'value'");
	}

	@Override public void unbind(T target) {
		target.key = null;
		target.value = null;
	}
}
