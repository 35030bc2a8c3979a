/*
 * Copies the seven views of the input dialog's layout into the matching fields of a
 * KontaktInputDialogFragment, and clears them again. bind looks up each view by resource id and
 * casts it to the field's type. unbind sets every field back to null, so the fragment keeps no
 * view references once its view is gone.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class KontaktInputDialogFragment$$ViewBinder<T extends KontaktInputDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the source view, and the quoted text names
    // the field in that error. Each id bound here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.dialog_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.dialog_title_text, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.dialog_message_text, "field 'messageText'");
    target.messageText = finder.castView(view, R.id.dialog_message_text, "field 'messageText'");
    view = finder.findRequiredView(source, R.id.dialog_icon_text, "field 'fontIcon'");
    target.fontIcon = finder.castView(view, R.id.dialog_icon_text, "field 'fontIcon'");
    view = finder.findRequiredView(source, R.id.dialog_icon_drawable, "field 'image'");
    target.image = finder.castView(view, R.id.dialog_icon_drawable, "field 'image'");
    view = finder.findRequiredView(source, R.id.dialog_ok, "field 'okButton'");
    target.okButton = finder.castView(view, R.id.dialog_ok, "field 'okButton'");
    view = finder.findRequiredView(source, R.id.dialog_cancel, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.dialog_cancel, "field 'cancelButton'");
    view = finder.findRequiredView(source, R.id.dialog_input, "field 'inputEditText'");
    target.inputEditText = finder.castView(view, R.id.dialog_input, "field 'inputEditText'");
  }

  @Override public void unbind(T target) {
    // Reached through ButterKnife.unbind in the fragment's onDestroyView; the fields are bound
    // again on the next onViewCreated.
    target.titleText = null;
    target.messageText = null;
    target.fontIcon = null;
    target.image = null;
    target.okButton = null;
    target.cancelButton = null;
    target.inputEditText = null;
  }
}
