/*
 * Connects CustomEntryHorizontal's key field to the TextView with id entry_custom_key when
 * ButterKnife binds the view, and clears it again on unbind.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class CustomEntryHorizontal$$ViewBinder<T extends CustomEntryHorizontal> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.entry_custom_key, "field 'key'");
		target.key = finder.castView(view, R.id.entry_custom_key, "field 'key'");
	}

	@Override public void unbind(T target) {
		target.key = null;
	}
}
