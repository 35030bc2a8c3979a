/*
 * Lists rooms by name only, with no image and no wrapper, on top of the shared choice adapter that
 * holds the items and handles clicks and filtering. Each row comes from room_item_layout, and its
 * single text view is reached through RoomsHolder.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.installer.api.model.Room;

import java.util.List;

public class RoomsAdapter extends InstallerLocationChoiceAdapter<Room, RoomsAdapter.RoomsHolder> {

    public RoomsAdapter(Context context, List<Room> list, InstallerLocationChoiceAdapter.InstallerAdapterListener<Room> listener) {
        super(context, list, listener);
    }

    @Override
    public void bindItem(RoomsAdapter.RoomsHolder holder, int position) {
        // Reads the adapter's own copy of the items, so the position follows any filtering.
        Room item = items.get(position);
        holder.roomHeader.setText(item.getName());
    }

    @Override
    public RoomsAdapter.RoomsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the parent's layout params apply, but RecyclerView adds the view
        // itself.
        return new RoomsAdapter.RoomsHolder(
                LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.room_item_layout, parent, false)
        );
    }

    class RoomsHolder extends RecyclerView.ViewHolder {

        /**
         * Bound to floor_item_name, which room_item_layout therefore has to provide.
         */
        @Bind(R.id.floor_item_name)
        TextView roomHeader;

        RoomsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
