/*
 * Copies a campus row's image, address and details views, looked up by resource id, into the
 * fields of a CampusesHolder, and sets all three back to null on unbind.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import io.kontakt.installer_app.R;

public class CampusesAdapter$CampusesHolder$$ViewBinder<T extends CampusesAdapter.CampusesHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each required lookup fails at bind time if the layout lacks its id, and the quoted text
        // names the affected field.
        view = finder.findRequiredView(source, R.id.campus_item_image, "field 'campusImage'");
        target.campusImage = finder.castView(view, R.id.campus_item_image, "field 'campusImage'");
        view = finder.findRequiredView(source, R.id.campus_item_address, "field 'campusHeader'");
        target.campusHeader = finder.castView(view, R.id.campus_item_address, "field 'campusHeader'");
        view = finder.findRequiredView(source, R.id.campus_item_details, "field 'campusDetails'");
        target.campusDetails = finder.castView(view, R.id.campus_item_details, "field 'campusDetails'");
    }

    @Override
    public void unbind(T target) {
        target.campusImage = null;
        target.campusHeader = null;
        target.campusDetails = null;
    }
}
