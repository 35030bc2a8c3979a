/*
 * Shows the devices of a bulk configuration in a RecyclerView. Each row has the unique id, a name
 * or address line, a model icon, signal strength, and either a status label or a progress
 * indicator. Signal strength, accept status and work status are kept in three sparse arrays keyed
 * by address hash, apart from the device list. addDevice fills all three, updateFromPairs
 * refreshes signal and accept status, and updateWorkStatus refreshes work status. Each of these
 * re-sorts the list with BulkOrderings.byRssiAndWorkStatus over the current arrays before
 * notifying, and onBindViewHolder reads the arrays back to draw each row.
 */
package io.kontakt.installer_app.bulk.view.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.kontakt.sdk.android.ble.util.DeviceUtils;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.bulk.domain.BulkOrderings;
import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.bulk.model.WorkStatus;
import io.kontakt.installer_app.common.IconSetterUtil;
import io.kontakt.installer_app.common.KontaktPair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class BulkConfigurationsAdapter extends RecyclerView.Adapter<BulkConfigurationsAdapter.ViewHolder> {

    private final Context context;

    private final Resources resources;

    /**
     * Row order, re-sorted after every update; duplicates are detected with contains and indexOf,
     * so BulkDevice equality decides what counts as the same device.
     */
    private List<BulkDevice> devices = new ArrayList<>();
    /**
     * The three arrays share the hashDevice key; clearDevices empties only the list, so entries
     * persist and are overwritten when a device with the same address is added again.
     */
    private SparseArray<WorkStatus> workStatuses = new SparseArray<>();
    private SparseArray<Integer> rssiValues = new SparseArray<>();
    private SparseArray<DeviceAcceptStatus> acceptStatuses = new SparseArray<>();

    BulkConfigurationsAdapter(Context context) {
        this.context = context;
        this.resources = context.getResources();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View connectableItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.bulk_configuration_row, parent, false);

        return new ViewHolder(connectableItemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BulkDevice device = devices.get(position);
        RemoteBluetoothDevice remoteBluetoothDevice = device.getRemoteDevice();
        holder.deviceUniqueId.setText(resources
                .getString(R.string.devices_format_device_id, remoteBluetoothDevice.getUniqueId()));
        // Gateway rows show the Bluetooth address on the second line; all other models show the
        // device name.
        if (DeviceUtils.isGateway(remoteBluetoothDevice.getModel())) {
            holder.deviceAdditionalInfo.setText(remoteBluetoothDevice.getAddress());
        } else {
            holder.deviceAdditionalInfo.setText(remoteBluetoothDevice.getName());
        }
        setDeviceIcon(holder, device);

        int deviceHash = hashDevice(remoteBluetoothDevice);
        WorkStatus workStatus = workStatuses.get(deviceHash);
        // Unboxing the Integer needs an entry for this hash; addDevice puts one for every device
        // it adds to the list, so listed devices always have one.
        int rssi = rssiValues.get(deviceHash);
        setRssi(holder, rssi);
        // Runs on every bind, so a recycled row never keeps the background of the device it showed
        // before.
        applyRowBackground(holder, workStatus);

        DeviceAcceptStatus deviceAcceptStatus = acceptStatuses.get(deviceHash);
        bindStatus(holder, deviceAcceptStatus, workStatus);
    }

    // Per-device state is keyed by the hash of the device address.
    private int hashDevice(RemoteBluetoothDevice remoteBluetoothDevice) {
        return remoteBluetoothDevice.getAddress().hashCode();
    }

    private void applyRowBackground(ViewHolder holder, WorkStatus workStatus) {
        final Context context = holder.itemView.getContext();
        // Only FAILED gets the dark gray background; every other status, including null, resets it
        // to transparent.
        if (WorkStatus.FAILED == workStatus) {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.theme_dark_gray));
        } else {
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }

    private void bindStatus(ViewHolder holder, DeviceAcceptStatus deviceAcceptStatus, WorkStatus workStatus) {
        // A weak signal overrides the work status until the device is DONE. For example,
        // WEAK_SIGNAL with PENDING shows the red weak-signal label, while WEAK_SIGNAL with DONE
        // shows the green done label.
        if (DeviceAcceptStatus.WEAK_SIGNAL == deviceAcceptStatus && WorkStatus.DONE != workStatus) {
            showWeakSignal(holder);
        } else {
            showStatus(holder, workStatus);
        }
    }

    private void showStatus(ViewHolder holder, WorkStatus workStatus) {
        // workStatus must be non-null here, because switching on a null enum throws
        // NullPointerException.
        switch (workStatus) {
            case PENDING:
                showPending(holder);
                break;
            case IN_PROGRESS:
                showInProgress(holder);
                break;
            case FAILED:
                showFailed(holder);
                break;
            case DONE:
                showDone(holder);
                break;
            default:
                break;
        }
    }

    private void showWeakSignal(ViewHolder holder) {
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.red));
        holder.status.setText(R.string.bulk_fragment_header_weak_signal);
        holder.status.setVisibility(View.VISIBLE);
    }

    private void showDone(ViewHolder holder) {
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.theme_green));
        holder.status.setText(R.string.bulk_fragment_header_done);
        holder.status.setVisibility(View.VISIBLE);
    }

    private void showFailed(ViewHolder holder) {
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.red));
        holder.status.setText(R.string.bulk_fragment_header_failed);
        holder.status.setVisibility(View.VISIBLE);
    }

    private void showInProgress(ViewHolder holder) {
        // Views are switched only when the container is INVISIBLE, so a row already in progress is
        // left as it is on rebinding; a container in GONE state is not changed either. The status
        // text keeps its old value and is only hidden.
        if (holder.progressContainer.getVisibility() == View.INVISIBLE) {
            holder.status.setVisibility(View.INVISIBLE);
            holder.progressContainer.setVisibility(View.VISIBLE);
        }
    }

    private void showPending(ViewHolder holder) {
        holder.progressContainer.setVisibility(View.INVISIBLE);
        holder.status.setTextColor(ContextCompat.getColor(context, R.color.theme_kontakt_blue));
        holder.status.setText(R.string.bulk_fragment_header_pending);
        holder.status.setVisibility(View.VISIBLE);
    }

    /**
     * The int from onBindViewHolder is widened to double and truncated back to int here, so the
     * shown value is unchanged.
     */
    private void setRssi(ViewHolder holder, double rssiValue) {
        holder.deviceRssi.setText(resources.getString(R.string.devices_format_rssi, (int) rssiValue));
    }

    private void setDeviceIcon(ViewHolder holder, BulkDevice bulkDevice) {
        // The icon comes from the model of getDevice(), while the other row fields use
        // getRemoteDevice().
        IconSetterUtil.setModelIcon(bulkDevice.getDevice().getModel(), holder.deviceIcon);
    }

    /**
     * Stores the latest signal and accept status for each address in the pairs, including
     * addresses not in the list. The list is only re-sorted and never grows here, and
     * notifyDataSetChanged is used because sorting can move any row.
     */
    void updateFromPairs(List<KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus>> pairs) {
        for (KontaktPair<RemoteBluetoothDevice, DeviceAcceptStatus> pair : pairs) {
            RemoteBluetoothDevice remoteBluetoothDevice = pair.first;
            DeviceAcceptStatus deviceAcceptStatus = pair.second;

            final int hash = hashDevice(remoteBluetoothDevice);
            rssiValues.put(hash, remoteBluetoothDevice.getRssi());
            acceptStatuses.put(hash, deviceAcceptStatus);
        }
        Collections.sort(devices, BulkOrderings.byRssiAndWorkStatus(rssiValues, workStatuses));
        notifyDataSetChanged();
    }

    /**
     * Only the work status is taken from bulkDevice; the stored signal and accept status stay as
     * last set.
     */
    void updateWorkStatus(BulkDevice bulkDevice) {
        final int hash = hashDevice(bulkDevice.getRemoteDevice());
        workStatuses.put(hash, bulkDevice.getWorkStatus());
        Collections.sort(devices, BulkOrderings.byRssiAndWorkStatus(rssiValues, workStatuses));
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    void addDevice(BulkDevice bulkDevice) {
        // A device already in the list is ignored entirely, so its stored values are not refreshed
        // by this call.
        if (!devices.contains(bulkDevice)) {
            devices.add(bulkDevice);

            final int hash = hashDevice(bulkDevice.getRemoteDevice());
            rssiValues.put(hash, bulkDevice.getRemoteDevice().getRssi());
            acceptStatuses.put(hash, bulkDevice.getAcceptStatus());
            workStatuses.put(hash, bulkDevice.getWorkStatus());
            Collections.sort(devices, BulkOrderings.byRssiAndWorkStatus(rssiValues, workStatuses));
            // Sorting happens before the lookup, so indexOf returns the device's final position.
            notifyItemInserted(devices.indexOf(bulkDevice));
        }
    }

    /**
     * Only the list is emptied; the sparse arrays keep their entries.
     */
    public void clearDevices() {
        devices.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.row_device_uniqueId)
        TextView deviceUniqueId;

        @Bind(R.id.row_device_address)
        TextView deviceAdditionalInfo;

        @Bind(R.id.row_device_image)
        ImageView deviceIcon;

        @Bind(R.id.row_status)
        TextView status;

        @Bind(R.id.row_service_rssi_power)
        TextView deviceRssi;

        @Bind(R.id.progress_container)
        View progressContainer;

        /**
         * This field hides the inherited RecyclerView.ViewHolder.itemView; after the constructor
         * both refer to the same row view.
         */
        View itemView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
