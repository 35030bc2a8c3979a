/*
 * Pairs a scanned beacon with its database record, its accept status and a work status, so the
 * device list and the update queue share one object per beacon. Equality and hash code depend only
 * on the remote device's address, so instances built from separate scans of the same beacon
 * compare equal. The work status is the only field changed after construction.
 */
package io.kontakt.installer_app.bulk.model;

import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

/**
 * Bulk device holds all required informations to visualize and process queue.
 */
public class BulkDevice {
    private DeviceAcceptStatus acceptStatus;
    private final RemoteBluetoothDevice remoteDevice;
    private final Device device;
    private WorkStatus workStatus;

    public BulkDevice(DeviceAcceptStatus acceptStatus,
            RemoteBluetoothDevice remoteDevice, Device device, WorkStatus workStatus) {
        this.acceptStatus = acceptStatus;
        this.remoteDevice = remoteDevice;
        this.device = device;
        this.workStatus = workStatus;
    }

    public DeviceAcceptStatus getAcceptStatus() {
        return acceptStatus;
    }

    public Device getDevice() {
        return device;
    }

    public RemoteBluetoothDevice getRemoteDevice() {
        return remoteDevice;
    }

    public WorkStatus getWorkStatus() {
        return workStatus;
    }

    /**
     * The queue worker sets PENDING to IN_PROGRESS before an update, then DONE or FAILED from the
     * update's result.
     */
    public void setWorkStatus(WorkStatus workStatus) {
        this.workStatus = workStatus;
    }

    @Override public boolean equals(Object o) {
        if (null == o) {
            return false;
        }

        if (o == this) {
            return true;
        }

        if (!(o instanceof BulkDevice)) {
            return false;
        }

        BulkDevice obj = (BulkDevice) o;

        // TextUtils.equals treats two null addresses as equal, but hashCode calls hashCode on the
        // address and so requires it to be non-null.
        return TextUtils.equals(getRemoteDevice().getAddress(), obj.getRemoteDevice().getAddress());
    }

    @Override public int hashCode() {
        return getRemoteDevice().getAddress().hashCode();
    }

    @Override public String toString() {
        return "BulkDevice{" +
                "uniqueId=" + remoteDevice.getUniqueId() +
                " deviceAcceptStatus=" + acceptStatus +
                '}';
    }
}
