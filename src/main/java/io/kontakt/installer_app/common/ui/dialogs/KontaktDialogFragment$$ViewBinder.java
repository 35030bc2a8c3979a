/*
 * Binds the six view fields of KontaktDialogFragment. Each required view id is looked up in the
 * source and cast to its field's type, and unbind sets the same six fields back to null.
 * findRequiredView throws when a view is missing, so the dialog's layout must contain all six ids.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class KontaktDialogFragment$$ViewBinder<T extends KontaktDialogFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each field is found and then cast under its own name, so a failure message names the
        // field that caused it.
        view = finder.findRequiredView(source, 2131362130, "field 'titleText'");
        target.titleText = (TextView) finder.castView(view, 2131362130, "field 'titleText'");
        view = finder.findRequiredView(source, 2131362128, "field 'messageText'");
        target.messageText = (TextView) finder.castView(view, 2131362128, "field 'messageText'");
        view = finder.findRequiredView(source, 2131362126, "field 'image'");
        target.image = (ImageView) finder.castView(view, 2131362126, "field 'image'");
        view = finder.findRequiredView(source, 2131362125, "field 'fontIcon'");
        target.fontIcon = (TextView) finder.castView(view, 2131362125, "field 'fontIcon'");
        view = finder.findRequiredView(source, 2131362129, "field 'okButton'");
        target.okButton = (Button) finder.castView(view, 2131362129, "field 'okButton'");
        view = finder.findRequiredView(source, 2131362124, "field 'cancelButton'");
        target.cancelButton = (Button) finder.castView(view, 2131362124, "field 'cancelButton'");
    }

    @Override
    public void unbind(T target) {
        // Runs from KontaktDialogFragment.onDestroyView through ButterKnife.unbind, dropping
        // references to views that are being destroyed.
        target.titleText = null;
        target.messageText = null;
        target.image = null;
        target.fontIcon = null;
        target.okButton = null;
        target.cancelButton = null;
    }
}
