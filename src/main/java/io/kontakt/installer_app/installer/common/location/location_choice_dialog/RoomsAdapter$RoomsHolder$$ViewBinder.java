/*
 * Copies a room row's name view, looked up by resource id, into the roomHeader field of a
 * RoomsHolder, and sets it back to null on unbind.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class RoomsAdapter$RoomsHolder$$ViewBinder<T extends RoomsAdapter.RoomsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The room layout must contain a view with id floor_item_name, or this required lookup
        // fails at bind time.
        view = finder.findRequiredView(source, R.id.floor_item_name, "field 'roomHeader'");
        target.roomHeader = finder.castView(view, R.id.floor_item_name, "field 'roomHeader'");
    }

    @Override
    public void unbind(T target) {
        target.roomHeader = null;
    }
}
