/*
 * Copies a building row's image and address views, looked up by resource id, into the fields of a
 * BuildingsHolder, and sets both fields back to null on unbind.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class BuildingsAdapter$BuildingsHolder$$ViewBinder<T extends BuildingsAdapter.BuildingsHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The required lookup fails at bind time if the layout lacks this id, and the quoted text
        // names the field in that failure.
        view = finder.findRequiredView(source, R.id.building_item_image, "field 'buildingImage'");
        target.buildingImage = finder.castView(view, R.id.building_item_image, "field 'buildingImage'");
        view = finder.findRequiredView(source, R.id.building_item_address, "field 'buildingHeader'");
        target.buildingHeader = finder.castView(view, R.id.building_item_address, "field 'buildingHeader'");
    }

    @Override
    public void unbind(T target) {
        target.buildingImage = null;
        target.buildingHeader = null;
    }
}
