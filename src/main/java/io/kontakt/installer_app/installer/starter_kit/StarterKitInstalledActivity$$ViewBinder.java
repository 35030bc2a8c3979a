/*
 * Binds StarterKitInstalledActivity's views by resource id: it looks up the required toolbar title
 * view, casts it to TextView, and wires the finish button to onFinishClicked. unbind clears the
 * bound field.
 */
package io.kontakt.installer_app.installer.starter_kit;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class StarterKitInstalledActivity$$ViewBinder<T extends StarterKitInstalledActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, 2131362983, "field 'toolbarTitleTextView'");
        target.toolbarTitleTextView = (TextView) finder.castView(view, 2131362983, "field 'toolbarTitleTextView'");
        view = (View) finder.findRequiredView(source, 2131362249, "method 'onFinishClicked'");
        // The debouncing listener drops a second click that arrives too soon after the first, so
        // onFinishClicked fires only once for a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onFinishClicked();
            }
        });
    }

    @Override public void unbind(T target) {
        // Only the field is cleared; the click listener stays attached to the view.
        target.toolbarTitleTextView = null;
    }
}
