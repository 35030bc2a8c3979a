/*
 * Shows buildings as rows of address text and a topology image in the location choice list. The
 * base adapter keeps the items, handles clicks and filtering; this class only inflates
 * building_item_layout and fills each row through BuildingsHolder.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;

import java.util.List;

public class BuildingsAdapter extends InstallerLocationChoiceAdapter<WithTopologyImage<Building>, BuildingsAdapter.BuildingsHolder> {

    public BuildingsAdapter(Context context, List<WithTopologyImage<Building>> list, InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Building>> listener) {
        super(context, list, listener);
    }

    @Override
    public void bindItem(BuildingsHolder holder, int position) {
        // Reads the adapter's own copy of the items, so after a filter call the position refers to
        // the filtered list.
        WithTopologyImage<Building> item = items.get(position);
        Building building = item.getPayload();
        holder.buildingHeader.setText(building.getAddress());
        // The wrapper carries the image URL and the Api-Key header that the shared loader
        // receives.
        loadImage(holder.buildingImage, item);
    }

    @Override
    public BuildingsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent's layout params apply, but RecyclerView adds the view
        // itself.
        return new BuildingsHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.building_item_layout, parent, false));
    }

    class BuildingsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.building_item_image)
        ImageView buildingImage;

        @Bind(R.id.building_item_address)
        TextView buildingHeader;

        BuildingsHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the row view; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
