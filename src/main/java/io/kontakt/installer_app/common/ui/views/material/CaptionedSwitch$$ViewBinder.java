/*
 * Binds CaptionedSwitch's aSwitch to the SwitchCompat at captioned_switch and its caption TextView
 * to captioned_switch_text, and clears both on unbind.
 */
package io.kontakt.installer_app.common.ui.views.material;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class CaptionedSwitch$$ViewBinder<T extends CaptionedSwitch> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.captioned_switch, "field 'aSwitch'");
		target.aSwitch = finder.castView(view, R.id.captioned_switch, "field 'aSwitch'");
		// The cast in this assignment fails unless the caption view is a TextView.
		view = finder.findRequiredView(source, R.id.captioned_switch_text, "field 'text'");
		target.text = finder.castView(view, R.id.captioned_switch_text, "field 'text'");
	}

	@Override public void unbind(T target) {
		target.aSwitch = null;
		target.text = null;
	}
}
