/*
 * Shows campuses as rows with the address as the header, a line of name and coordinates, and a
 * topology image. The base adapter keeps the items and handles clicks and filtering; this class
 * inflates campus_item_layout and fills each row through CampusesHolder.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.annotation.SuppressLint;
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
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;

import java.util.List;

public class CampusesAdapter extends InstallerLocationChoiceAdapter<WithTopologyImage<Campus>, CampusesAdapter.CampusesHolder> {

    public CampusesAdapter(Context context, List<WithTopologyImage<Campus>> list, InstallerLocationChoiceAdapter.InstallerAdapterListener<WithTopologyImage<Campus>> listener) {
        super(context, list, listener);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void bindItem(CampusesHolder holder, int position) {
        // Reads the adapter's own copy of the items, so the position follows any filtering.
        WithTopologyImage<Campus> item = items.get(position);
        Campus campus = item.getPayload();
        holder.campusHeader.setText(campus.getAddress());
        // %f prints six decimals in the default locale, which the lint suppression allows: lat
        // 52.2297 and lng 21.0122 show as "Name, 52.229700, 21.012200", and some locales use
        // commas as decimal marks.
        holder.campusDetails.setText(String.format("%s, %f, %f",
                campus.getName(), campus.getLat(), campus.getLng()));
        loadImage(holder.campusImage, item);
    }

    @Override
    public CampusesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent's layout params apply, but RecyclerView adds the view
        // itself.
        return new CampusesHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.campus_item_layout, parent, false)
        );
    }

    class CampusesHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.campus_item_image)
        ImageView campusImage;

        @Bind(R.id.campus_item_address)
        TextView campusHeader;

        @Bind(R.id.campus_item_details)
        TextView campusDetails;

        CampusesHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields; they stay null until this runs.
            ButterKnife.bind(this, itemView);
        }
    }
}
