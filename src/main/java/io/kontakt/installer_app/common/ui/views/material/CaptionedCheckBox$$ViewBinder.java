/*
 * Binds CaptionedCheckBox's two ViewStub placeholders and its CheckBox to their layout ids, and
 * nulls all three on unbind.
 */
package io.kontakt.installer_app.common.ui.views.material;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class CaptionedCheckBox$$ViewBinder<T extends CaptionedCheckBox> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails if any of the three ids is absent from the source.
		view = finder.findRequiredView(source, R.id.caption_checkbox_left_action_layout, "field 'leftActionLayout'");
		target.leftActionLayout = finder.castView(view, R.id.caption_checkbox_left_action_layout, "field 'leftActionLayout'");
		view = finder.findRequiredView(source, R.id.caption_checkbox_right_action_layout, "field 'rightActionLayout'");
		target.rightActionLayout = finder.castView(view, R.id.caption_checkbox_right_action_layout, "field 'rightActionLayout'");
		view = finder.findRequiredView(source, R.id.caption_checkbox, "field 'checkBox'");
		// The cast requires the view at caption_checkbox to be a CheckBox.
		target.checkBox = finder.castView(view, R.id.caption_checkbox, "field 'checkBox'");
	}

	@Override public void unbind(T target) {
		target.leftActionLayout = null;
		target.rightActionLayout = null;
		target.checkBox = null;
	}
}
