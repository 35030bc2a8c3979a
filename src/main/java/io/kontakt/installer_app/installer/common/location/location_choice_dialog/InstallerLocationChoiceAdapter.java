/*
 * Base for the location choice lists: it keeps its own list of items, gives each row a click that
 * reaches the listener only once until reset, and refills the list from the listener's search when
 * filtered. Subclasses inflate their row layout and fill rows in bindItem, and loadImage passes a
 * wrapped item's image to the shared loader.
 */
package io.kontakt.installer_app.installer.common.location.location_choice_dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import io.kontakt.installer_app.common.utils.ArrayUtils;
import io.kontakt.installer_app.installer.common.location.model.WithTopologyImage;
import io.kontakt.installer_app.installer.common.location.util.TopologyImageUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class InstallerLocationChoiceAdapter <T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {

    /**
     * A list object separate from the one passed in; filter replaces its contents.
     */
    final List<T> items = new ArrayList<>();
    private final InstallerAdapterListener<T> listener;
    private final Context context;
    /**
     * Latch set by the first click; later clicks are ignored until resetClicked clears it.
     */
    private boolean clicked = false;

    InstallerLocationChoiceAdapter(Context context, List<T> list, InstallerAdapterListener<T> listener) {
        ArrayUtils.replaceContents(this.items, list);
        this.listener = listener;
        this.context = context;
    }

    public interface InstallerAdapterListener<T> {
        void onItemSelected(T item);
        List<T> search(String search);
    }

    private void onItemClicked(T item, View v) {
        if (!clicked) {
            clicked = true;
            listener.onItemSelected(item);
        }
    }

    /**
     * Filter items in adapter
     *
     * @param filter Required filter
     */
    public void filter(String filter) {
        // The listener decides which items match; the list is then redrawn in full.
        List<T> filteredList = listener.search(filter);
        ArrayUtils.replaceContents(items, filteredList);
        notifyDataSetChanged();
    }

    void loadImage(ImageView imageView, WithTopologyImage image) {
        TopologyImageUtil.loadImage(this.context, imageView, image);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        T item = items.get(position);
        // The listener is reattached on every bind, so a recycled row selects the item now at its
        // position.
        holder.itemView.setOnClickListener(v -> onItemClicked(item, v));
        bindItem(holder, position);
    }

    abstract void bindItem(VH holder, int position);

    public boolean isClicked() {
        return clicked;
    }

    /**
     * Set clicked value to false, so that an item can be selected again
     * through {@link #onItemClicked(Object, View)}
     */
     public void resetClicked() {
        clicked = false;
    }
}
