/*
 * Binds the location fragment's layout views to its fields and wires the choose-location button,
 * using ButterKnife's Finder to look up each view by resource id in the given source. bind must
 * run before the fragment touches any of these fields, and unbind clears them so the fragment
 * keeps no view references once its view is gone. Each lookup uses findRequiredView, so a layout
 * that lacks one of these ids fails inside bind instead of leaving a field null.
 */
package io.kontakt.installer_app.installer.common.location;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import io.kontakt.installer_app.R;

public class InstallerLocationFragment$$ViewBinder<T extends InstallerLocationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: find the view by id in source, then cast it to the field's
   * declared type. The description string names the field or method, so a failed lookup or cast
   * reports which binding could not be met.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.explanation_text, "field 'explanationText'");
    target.explanationText = finder.castView(view, R.id.explanation_text, "field 'explanationText'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    // Container fields are declared as plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.selected_details_container, "field 'selectedLocationContainer'");
    target.selectedLocationContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_campus_tile_header_text_view, "field 'campusHeader'");
    target.campusHeader = finder.castView(view, R.id.order_delivery_campus_tile_header_text_view, "field 'campusHeader'");
    view = finder.findRequiredView(source, R.id.order_delivery_campus_tile_details_text_view, "field 'campusDetails'");
    target.campusDetails = finder.castView(view, R.id.order_delivery_campus_tile_details_text_view, "field 'campusDetails'");
    view = finder.findRequiredView(source, R.id.order_delivery_campus_tile_image_view, "field 'campusImage'");
    target.campusImage = finder.castView(view, R.id.order_delivery_campus_tile_image_view, "field 'campusImage'");
    view = finder.findRequiredView(source, R.id.order_delivery_building_tile_details_text_view, "field 'buildingDetails'");
    target.buildingDetails = finder.castView(view, R.id.order_delivery_building_tile_details_text_view, "field 'buildingDetails'");
    view = finder.findRequiredView(source, R.id.order_delivery_floor_tile_details_text_view, "field 'floorDetails'");
    target.floorDetails = finder.castView(view, R.id.order_delivery_floor_tile_details_text_view, "field 'floorDetails'");
    view = finder.findRequiredView(source, R.id.order_delivery_room_tile_details_text_view, "field 'roomDetails'");
    target.roomDetails = finder.castView(view, R.id.order_delivery_room_tile_details_text_view, "field 'roomDetails'");
    view = finder.findRequiredView(source, R.id.choose_location_info_root, "field 'chooseLocationInfoRootContainer'");
    target.chooseLocationInfoRootContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_campus_tile_root, "field 'campusTileContainer'");
    target.campusTileContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_building_tile_root, "field 'buildingTileContainer'");
    target.buildingTileContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_floor_tile_root, "field 'floorTileContainer'");
    target.floorTileContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_room_tile_root, "field 'roomTileContainer'");
    target.roomTileContainer = view;
    view = finder.findRequiredView(source, R.id.order_delivery_building_tile_edit_icon, "field 'buildingEditIcon'");
    target.buildingEditIcon = finder.castView(view, R.id.order_delivery_building_tile_edit_icon, "field 'buildingEditIcon'");
    view = finder.findRequiredView(source, R.id.order_delivery_floor_tile_edit_icon, "field 'floorEditIcon'");
    target.floorEditIcon = finder.castView(view, R.id.order_delivery_floor_tile_edit_icon, "field 'floorEditIcon'");
    view = finder.findRequiredView(source, R.id.order_delivery_room_tile_edit_icon, "field 'roomEditIcon'");
    target.roomEditIcon = finder.castView(view, R.id.order_delivery_room_tile_edit_icon, "field 'roomEditIcon'");
    // The button is not stored in any field; only a click listener is attached to it.
    view = finder.findRequiredView(source, R.id.choose_location_button, "method 'onChooseLocation'");
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a
    // double tap calls onChooseLocation only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clicked
      ) {
        target.onChooseLocation();
      }
    });
  }

  /**
   * Nulls each field that bind set; the button's click listener is left in place and is released
   * along with the view.
   */
  @Override public void unbind(T target) {
    target.explanationText = null;
    target.progressBar = null;
    target.selectedLocationContainer = null;
    target.campusHeader = null;
    target.campusDetails = null;
    target.campusImage = null;
    target.buildingDetails = null;
    target.floorDetails = null;
    target.roomDetails = null;
    target.chooseLocationInfoRootContainer = null;
    target.campusTileContainer = null;
    target.buildingTileContainer = null;
    target.floorTileContainer = null;
    target.roomTileContainer = null;
    target.buildingEditIcon = null;
    target.floorEditIcon = null;
    target.roomEditIcon = null;
  }
}
