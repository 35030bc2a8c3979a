/*
 * Renders a list of view-model items as rows inside one LinearLayout and sends user edits back to
 * the items. setItems, or bindModel, replaces the items and rebuilds all rows. bindAll then picks
 * a switch row for boolean items, a custom row for the power-saving-pro, sensors, RSSI and tags
 * item classes, and a details row for every other item, reusing rows through per-item maps. Clicks
 * go either to the host's ListItemClickListener or to the item's own edit dialog, whose changes
 * trigger a rebind and the host ChangeCallback. Item types disabled through applyItemTypes are
 * remembered and reapplied each time the items are replaced.
 */
package io.kontakt.installer_app.preview.common.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.common.model.PacketType;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.common.ui.views.entry.CustomEntryHorizontal;
import io.kontakt.installer_app.common.ui.views.entry.DetailsEntryHorizontal;
import io.kontakt.installer_app.common.ui.views.entry.EntrySwitchHorizontal;
import io.kontakt.installer_app.common.utils.PacketTypeUtils;
import io.kontakt.installer_app.preview.common.viewmodel.BaseViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.BooleanViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.ItemType;
import io.kontakt.installer_app.preview.common.viewmodel.ListViewModel;
import io.kontakt.installer_app.preview.common.viewmodel.PacketsViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.PowerSavingProViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.SensorsViewModelItem;
import io.kontakt.installer_app.preview.common.viewmodel.TagsViewModelItem;
import io.kontakt.installer_app.preview.domain.listener.ChangeCallback;
import io.kontakt.installer_app.preview.domain.listener.ListItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class DetailsListFragment extends Fragment {

    private static final String TAG = DetailsListFragment.class.getSimpleName();
    @Bind(R.id.rootLinearLayout)
    LinearLayout rootLinearLayout;
    @Bind(R.id.headerView)
    TextView headerView;
    private List<BaseViewModelItem> items = new ArrayList<>();
    /**
     * Rows are keyed by their item, using its equals and hashCode, so rebinding reuses the
     * existing view instead of adding another one; setItems clears all three maps together with
     * the layout.
     */
    private Map<BaseViewModelItem, DetailsEntryHorizontal> detailsViews = new HashMap<>();
    private Map<BaseViewModelItem, EntrySwitchHorizontal> switchViews = new HashMap<>();
    private Map<BaseViewModelItem, CustomEntryHorizontal> customViews = new HashMap<>();
    private boolean editable;
    /**
     * Non-null only after a call with apply false; it then holds a copy of the types that were
     * disabled.
     */
    private List<ItemType> selectedTypes;
    private ListItemClickListener clickListener;
    private BaseEditDialogFragment editDialog;
    private ChangeCallback changeCallback;
    /**
     * Edit dialogs report here; every row is rebound as editable, which refreshes change
     * highlighting, before the host is told.
     */
    private final ChangeCallback itemChangeListener = new ChangeCallback() {
        @Override
        public void onChanged() {
            bindAll(true);
            changeCallback.onChanged();
        }
    };

    // Remembers the disabled types so they can be reapplied when the items are replaced.
    private void updateSelectedTypes(List<ItemType> items, boolean enabled) {
        // Copies the list, so later changes to the caller's list do not alter what setItems
        // reapplies.
        if (!enabled) {
            this.selectedTypes = new ArrayList<>();
            this.selectedTypes.addAll(items);
        } else {
            // Enabling forgets all remembered types, not only the ones passed in, so after any
            // apply true call nothing is reapplied on the next setItems.
            if (this.selectedTypes != null) {
                this.selectedTypes.clear();
                this.selectedTypes = null;
            }
        }
    }

    /**
     * The first bind for an item creates its switch row and appends it to the end of the layout;
     * later binds only refresh it.
     */
    private void bindSwitch(boolean editable, BooleanViewModelItem item) {
        EntrySwitchHorizontal entrySwitch = switchViews.get(item);
        if (entrySwitch == null) {
            entrySwitch = new EntrySwitchHorizontal(getContext());
            rootLinearLayout.addView(entrySwitch);
            switchViews.put(item, entrySwitch);
        }

        entrySwitch.setItem(item);

        // Each editable bind attaches a new listener; read-only mode both disables the switch and
        // removes its listener.
        if (editable) {
            entrySwitch.setEnabled(true);
            entrySwitch.setOnCheckedChangeListener(new ViewModelItemSwitchOnCheckedChangeListener(item));
        } else {
            entrySwitch.setEnabled(false);
            entrySwitch.setOnCheckedChangeListener(null);
        }

        // Items that are not selectable keep their row and map entry, but the row is hidden with
        // GONE so it takes no space.
        entrySwitch.setVisibility(item.isSelectable() ? View.VISIBLE : View.GONE);
    }

    private void bindCustom(boolean editable, BaseViewModelItem item) {
        CustomEntryHorizontal entry = customViews.get(item);
        if (entry == null) {
            entry = new CustomEntryHorizontal(getContext());
            rootLinearLayout.addView(entry);
            customViews.put(item, entry);
        }

        entry.setKey(item.getTitleRes());
        entry.setVisibility(item.isSelectable() ? View.VISIBLE : View.GONE);

        // A custom row is clickable only when the list is editable and the item itself is enabled.
        if (editable && item.isEnabled()) {
            entry.setOnClickListener(new ViewModelItemClickListener(item));
        } else {
            entry.setOnClickListener(null);
        }
    }

    private void bindDetails(boolean editable, BaseViewModelItem item) {
        DetailsEntryHorizontal entry = detailsViews.get(item);
        if (entry == null) {
            entry = new DetailsEntryHorizontal(getContext());
            rootLinearLayout.addView(entry);
            detailsViews.put(item, entry);
        }

        entry.resetValueTextColor();
        // Only alias and packet values wrap over several lines.
        entry.setMultiLine(item.getType() == ItemType.ALIAS || item.getType() == ItemType.PACKETS);
        entry.setItem(item);
        entry.setVisibility(item.isSelectable() ? View.VISIBLE : View.GONE);

        // Changed items get a highlighted value; otherwise the color is reset so a highlight from
        // an earlier bind does not linger.
        if (item.hasChanged()) {
            entry.setValueHighlighted();
        } else {
            entry.resetValueTextColor();
        }

        // Same rule as for custom rows; otherwise the entry is also marked not editable and loses
        // its click listener.
        if (editable && item.isEnabled()) {
            entry.setOnClickListener(new ViewModelItemClickListener(item));
        } else {
            entry.setEditable(false);
            entry.setOnClickListener(null);
        }
    }

    /**
     * Returns the first item of the given type, or null when there is none.
     */
    private BaseViewModelItem findItem(ItemType type) {
        for (BaseViewModelItem item : items) {
            if (item.getType() == type) {
                return item;
            }
        }

        return null;
    }

    /**
     * Uses the first shuffling item that is a BooleanViewModelItem; when there is none, shuffling
     * counts as off.
     */
    private boolean isShuffling() {
        for (BaseViewModelItem item : items) {
            if (item.getType() == ItemType.SHUFFLING && item instanceof BooleanViewModelItem) {
                return ((BooleanViewModelItem) item).getValue();
            }
        }

        return false;
    }

    /**
     * Rows are chosen by the item's class, not its ItemType, and each row is appended in item
     * order the first time it is bound.
     */
    private void bindAll(boolean editable) {
        for (BaseViewModelItem item : items) {
            if (item instanceof BooleanViewModelItem) {
                bindSwitch(editable, (BooleanViewModelItem) item);
            } else if (item instanceof PowerSavingProViewModelItem || item instanceof SensorsViewModelItem
                    || item instanceof RssiViewModelItem || item instanceof TagsViewModelItem) {
                bindCustom(editable, item);
            } else {
                bindDetails(editable, item);
            }
        }
    }

    private void showEditDialog(BaseViewModelItem item) {
        // Items that return no dialog make the click do nothing.
        editDialog = item.createDialog();

        if (editDialog != null) {
            // The dialog gets the current shuffling value, and its edits come back through
            // itemChangeListener.
            editDialog.setItem(item, isShuffling());
            editDialog.setChangeCallback(itemChangeListener);
            editDialog.show(getChildFragmentManager(), TAG);
        }
    }

    /**
     * Acts only when shuffling is switched on; switching it off leaves the packet list as it is.
     */
    private void updatePackets(boolean shufflingValue) {
        PacketsViewModelItem packetsItem = (PacketsViewModelItem) findItem(ItemType.PACKETS);

        if (packetsItem == null) {
            return;
        }

        DetailsEntryHorizontal packetsView = detailsViews.get(packetsItem);
        // The packet set is parsed from the displayed value. With shuffling on, iBeacon plus
        // Eddystone TLM becomes iBeacon plus Eddystone UID and the row is highlighted. URL alone
        // becomes UID, and an empty set becomes iBeacon.
        Collection<PacketType> packetTypes = PacketTypeUtils.parsePacketTypes(packetsItem.getDisplayValue());
        if (shufflingValue) {
            if (packetTypes.removeAll(EnumSet.of(PacketType.EDDYSTONE_TLM, PacketType.EDDYSTONE_URL))) {
                packetTypes.add(PacketType.EDDYSTONE_UID);
                packetsView.setValueHighlighted();
            }

            if (packetTypes.isEmpty()) {
                packetTypes.add(PacketType.IBEACON);
            }

            packetsItem.setValue(packetTypes);
            packetsView.setItem(packetsItem);
        }
    }

    /**
     * Returns the fragment's own list rather than a copy.
     */
    public List<BaseViewModelItem> getItems() {
        return items;
    }

    /**
     * Enables or disables every item whose type is listed, and disabling also resets the item. The
     * whole list is then rebound as editable, whatever the stored editable flag is.
     */
    public void applyItemTypes(List<ItemType> selectedTypes, boolean apply) {
        if (items == null) {
            return;
        }

        updateSelectedTypes(selectedTypes, apply);
        for (ItemType selectedType : selectedTypes) {
            for (BaseViewModelItem item : items) {
                if (selectedType == item.getType()) {
                    item.setEnabled(apply);
                    if (!apply) {
                        item.reset();
                    }
                }
            }
        }

        bindAll(true);
    }

    /**
     * The flag is stored before the empty check, so isEditable reflects it even when there are no
     * items.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        if (items.isEmpty()) {
            return;
        }

        // Leaving edit mode hides any open edit dialog and forgets it.
        if (!editable) {
            DialogFragment dialogFragment = this.editDialog;
            if (dialogFragment != null && dialogFragment.getDialog() != null) {
                editDialog.getDialog().hide();
                editDialog = null;
            }
        }

        bindAll(this.editable);
    }

    /**
     * Items from a model are always bound read-only; edit mode comes later through setEditable.
     */
    public void bindModel(ListViewModel viewModel) {
        headerView.setText(viewModel.getKey());
        setItems(viewModel.getItems(), false);
    }

    public void setClickListener(ListItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setChangeCallback(ChangeCallback changeCallback) {
        this.changeCallback = changeCallback;
    }

    /**
     * Does nothing until the fragment has a view, because rows are added to the bound root layout.
     */
    public void setItems(List<BaseViewModelItem> items, boolean editable) {
        if (getView() == null) {
            return;
        }

        // An empty list hides the whole fragment view, and the old rows are still cleared below.
        if (items.isEmpty()) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
        }

        // Refills the existing list and drops every cached row, so all rows are rebuilt instead of
        // reused across item sets.
        this.items.clear();
        this.items.addAll(items);
        this.detailsViews.clear();
        this.switchViews.clear();
        this.customViews.clear();
        rootLinearLayout.removeAllViews();
        bindAll(editable);

        // Reapplies the remembered disabled types; this path also rebinds everything as editable.
        if (selectedTypes != null) {
            applyItemTypes(selectedTypes, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_details_list, container, false);
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields so the destroyed view hierarchy is no longer referenced.
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        // Drops the host listeners once the fragment leaves its activity.
        changeCallback = null;
        clickListener = null;
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding here sets rootLinearLayout and headerView before setItems or bindModel can use
        // them.
        ButterKnife.bind(this, view);
    }

    public void refresh() {
        // Always rebinds as editable, independent of the stored flag.
        bindAll(true);
    }

    /**
     * Each editable bind creates one of these per row, holding the item that row opens.
     */
    private final class ViewModelItemClickListener implements View.OnClickListener {

        BaseViewModelItem item;

        ViewModelItemClickListener(BaseViewModelItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // These four types are handed to the host through clickListener; all other types open
            // an edit dialog.
            if (item.getType() == ItemType.SENSORS_READINGS || item.getType() == ItemType.TAGS || item.getType() == ItemType.RSSI_0M
                    || item.getType() == ItemType.RSSI_1M) {
                clickListener.onItemClick(item);
            } else {
                showEditDialog(item);
            }

        }
    }

    private final class ViewModelItemSwitchOnCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private BooleanViewModelItem item;

        ViewModelItemSwitchOnCheckedChangeListener(BooleanViewModelItem item) {
            this.item = item;
        }

        /**
         * The item takes the new state and the host is notified before any packet rewrite, so the
         * host sees the switch change first.
         */
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            item.setValue(isChecked);
            changeCallback.onChanged();

            // Switching shuffling on can rewrite the packets item; see updatePackets.
            if (item.getType() == ItemType.SHUFFLING) {
                updatePackets(item.getValue());
            }
        }
    }
}
