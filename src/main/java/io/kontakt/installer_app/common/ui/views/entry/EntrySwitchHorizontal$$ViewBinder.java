/*
 * Binds EntrySwitchHorizontal's key TextView to entry_key and its aSwitch field to
 * captioned_switch, and nulls both on unbind.
 */
package io.kontakt.installer_app.common.ui.views.entry;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class EntrySwitchHorizontal$$ViewBinder<T extends EntrySwitchHorizontal> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.entry_key, "field 'key'");
		target.key = finder.castView(view, R.id.entry_key, "field 'key'");
		view = finder.findRequiredView(source, R.id.captioned_switch, "field 'aSwitch'");
		// Assigning to aSwitch requires the view at captioned_switch to be a KontaktSwitch.
		target.aSwitch = finder.castView(view, R.id.captioned_switch, "field 'aSwitch'");
	}

	@Override public void unbind(T target) {
		target.key = null;
		target.aSwitch = null;
	}
}
