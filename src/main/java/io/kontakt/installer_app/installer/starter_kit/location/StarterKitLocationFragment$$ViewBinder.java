/*
 * Binds the location fragment's three view fields from its inflated layout and clears them on
 * unbind. Each field is looked up with findRequiredView by a numeric id and cast to the field's
 * type. The string names the field for the binder's error messages.
 */
package io.kontakt.installer_app.installer.starter_kit.location;

import android.view.View;

import butterknife.ButterKnife;

public class StarterKitLocationFragment$$ViewBinder<T extends StarterKitLocationFragment> implements ButterKnife.ViewBinder<T> {
    @Override 
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131362099, "field 'headerImage'");
        target.headerImage = finder.castView(view, 2131362099, "field 'headerImage'");
        view = finder.findRequiredView(source, 2131363035, "field 'uniqueIdTextView'");
        target.uniqueIdTextView = finder.castView(view, 2131363035, "field 'uniqueIdTextView'");
        view = finder.findRequiredView(source, 2131362634, "field 'modelTextView'");
        target.modelTextView = finder.castView(view, 2131362634, "field 'modelTextView'");
    }

    @Override 
    public void unbind(T target) {
        // Nulling the fields lets the views go, so the fragment does not keep them alive after
        // unbind.
        target.headerImage = null;
        target.uniqueIdTextView = null;
        target.modelTextView = null;
    }
}
