/*
 * Connects BeamInstalledActivity to its layout: bind looks up the toolbar title view and stores it
 * in the activity's field, and sends clicks on the exit area to onToolbarExit; unbind clears the
 * field again.
 */
package io.kontakt.installer_app.installer.beam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class BeamInstalledActivity$$ViewBinder<T extends BeamInstalledActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title_textview, "field 'toolbarTitleTextView'");
        target.toolbarTitleTextView = finder.castView(view, R.id.toolbar_title_textview, "field 'toolbarTitleTextView'");
        view = finder.findRequiredView(source, R.id.toolbar_exit_layout, "method 'onToolbarExit'");
        // The debouncing listener filters out repeated rapid clicks, so a quick double tap does
        // not run onToolbarExit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onToolbarExit();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.toolbarTitleTextView = null;
    }
}
