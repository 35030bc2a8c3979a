/*
 * Wraps a BulkDevice for the priority queue and copies its RSSI once at construction, so an item's
 * priority never changes while it is queued. Equality follows the device address alone, which lets
 * a freshly built item for the same beacon find and remove the queued one.
 */
package io.kontakt.installer_app.bulk.model;

import android.text.TextUtils;

public class QueueItem {
    private BulkDevice bulkDevice;
    private double rssi;

    public QueueItem(BulkDevice bulkDevice) {
        this.bulkDevice = bulkDevice;
        this.rssi = bulkDevice.getRemoteDevice().getRssi();
    }

    public BulkDevice getBulkDevice() {
        return bulkDevice;
    }

    public double getRssi2() {
        return rssi;
    }

    @Override public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (null != o && o instanceof QueueItem) {
            QueueItem item = (QueueItem) o;
            return TextUtils.equals(getBulkDevice().getRemoteDevice().getAddress(), item.getBulkDevice().getRemoteDevice().getAddress());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return getBulkDevice().getRemoteDevice().getAddress().hashCode();
    }
}
