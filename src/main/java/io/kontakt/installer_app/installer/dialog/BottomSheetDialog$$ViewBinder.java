/*
 * ButterKnife binder for BottomSheetDialog. bind looks up the required container view in source
 * and stores it in root. unbind clears that reference.
 */
package io.kontakt.installer_app.installer.dialog;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class BottomSheetDialog$$ViewBinder<T extends BottomSheetDialog> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131362775, "field 'root'");
        target.root = (LinearLayout) finder.castView(view, 2131362775, "field 'root'");
    }

    @Override public void unbind(T target) {
        target.root = null;
    }
}
