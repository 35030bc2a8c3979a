/*
 * Binds InfoFlipHeader's ViewFlipper and its two header TextViews to header_text_switcher,
 * header_text and header_text2, and nulls all three on unbind.
 */
package io.kontakt.installer_app.common.ui.views.header;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class InfoFlipHeader$$ViewBinder<T extends InfoFlipHeader> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Lookups run in order, and the first missing id ends binding with an error.
		view = finder.findRequiredView(source, R.id.header_text_switcher, "field 'flipper'");
		target.flipper = finder.castView(view, R.id.header_text_switcher, "field 'flipper'");
		view = finder.findRequiredView(source, R.id.header_text, "field 'headerText'");
		target.headerText = finder.castView(view, R.id.header_text, "field 'headerText'");
		view = finder.findRequiredView(source, R.id.header_text2, "field 'headerText2'");
		target.headerText2 = finder.castView(view, R.id.header_text2, "field 'headerText2'");
	}

	@Override public void unbind(T target) {
		target.flipper = null;
		target.headerText = null;
		target.headerText2 = null;
	}
}
