/*
 * Connects ReferenceBeaconInstalledActivity to its views. bind looks up the toolbar title view and
 * stores it in the target's field. It also gives the exit-button layout a debounced click listener
 * that calls onToolbarExit. unbind only nulls the title field.
 */
package io.kontakt.installer_app.installer.reference_beacon;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class ReferenceBeaconInstalledActivity$$ViewBinder<T extends ReferenceBeaconInstalledActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the quoted text names the
        // field in that error.
        view = finder.findRequiredView(source, R.id.activity_tabbed_toolbar_title_text_view, "field 'toolbarTitleTextView'");
        target.toolbarTitleTextView = finder.castView(view, R.id.activity_tabbed_toolbar_title_text_view, "field 'toolbarTitleTextView'");
        view = finder.findRequiredView(source, R.id.activity_tabbed_toolbar_exit_button_layout, "method 'onToolbarExit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarExit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The click listener set in bind stays on the view.
        target.toolbarTitleTextView = null;
    }
}
