/*
 * Shows floors as rows of floor name and a topology image in the location choice list. The base
 * adapter keeps the items and handles clicks and filtering; this class inflates floor_item_layout
 * and fills each row through FloorsHolder.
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
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;

import java.util.List;

public class FloorsAdapter extends InstallerLocationChoiceAdapter<WithTopologyImage<Floor>, FloorsAdapter.FloorsHolder> {

    public FloorsAdapter(Context context, List<WithTopologyImage<Floor>> list, InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Floor>> listener) {
        super(context, list, listener);
    }

    @Override
    public void bindItem(FloorsAdapter.FloorsHolder holder, int position) {
        // Reads the adapter's own copy of the items, so the position follows any filtering.
        WithTopologyImage<Floor> item = items.get(position);
        Floor floor = item.getPayload();
        holder.floorHeader.setText(floor.getName());
        // The wrapper carries the image URL and the Api-Key header that the shared loader
        // receives.
        loadImage(holder.floorImage, item);
    }

    @Override
    public FloorsAdapter.FloorsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent's layout params apply, but RecyclerView adds the view
        // itself.
        return new FloorsAdapter.FloorsHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.floor_item_layout, parent, false));
    }

     class FloorsHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.floor_item_image)
        ImageView floorImage;

        @Bind(R.id.floor_item_name)
        TextView floorHeader;

        FloorsHolder(View itemView) {
            super(itemView);
            // Fills the @Bind fields from the row view; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
