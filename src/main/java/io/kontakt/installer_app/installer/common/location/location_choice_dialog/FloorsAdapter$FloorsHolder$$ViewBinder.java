/*
 * Copies a floor row's image and name views, looked up by resource id, into the fields of a
 * FloorsHolder, and sets both fields back to null on unbind.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class FloorsAdapter$FloorsHolder$$ViewBinder<T extends FloorsAdapter.FloorsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup fails at bind time if the layout lacks this id, and the quoted text
        // names the field.
        view = finder.findRequiredView(source, R.id.floor_item_image, "field 'floorImage'");
        target.floorImage = finder.castView(view, R.id.floor_item_image, "field 'floorImage'");
        view = finder.findRequiredView(source, R.id.floor_item_name, "field 'floorHeader'");
        target.floorHeader = finder.castView(view, R.id.floor_item_name, "field 'floorHeader'");
    }

    @Override
    public void unbind(T target) {
        target.floorImage = null;
        target.floorHeader = null;
    }
}
