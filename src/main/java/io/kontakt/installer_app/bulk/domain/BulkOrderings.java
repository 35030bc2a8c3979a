package io.kontakt.installer_app.bulk.domain;

import android.util.SparseArray;

import io.kontakt.installer_app.bulk.model.BulkDevice;
import io.kontakt.installer_app.bulk.model.WorkStatus;
import io.kontakt.installer_app.common.guava_extracted.ComparisonChain;

import java.util.Comparator;

/**
 * Display order of the bulk configuration list. Both maps are keyed by the hash of the device's
 * Bluetooth address, as the list adapter keys them.
 */
public final class BulkOrderings {

    private BulkOrderings() {
    }

    /**
     * Orders by work status in WorkStatus declaration order (IN_PROGRESS, PENDING, FAILED, DONE),
     * then by signal, strongest first. A device without a recorded status sorts after those with
     * one, and a device without a recorded RSSI after those with one in its status group. Both maps
     * are read at compare time, so the comparator follows later updates to them.
     */
    public static Comparator<BulkDevice> byRssiAndWorkStatus(final SparseArray<Integer> rssiValues,
            final SparseArray<WorkStatus> workStatuses) {
        return new Comparator<BulkDevice>() {
            @Override
            public int compare(BulkDevice left, BulkDevice right) {
                final int leftHash = hash(left);
                final int rightHash = hash(right);
                return ComparisonChain.start()
                        .compareInt(statusRank(workStatuses.get(leftHash)),
                                statusRank(workStatuses.get(rightHash)))
                        .compareInt(rssiOrWeakest(rssiValues.get(rightHash)),
                                rssiOrWeakest(rssiValues.get(leftHash)))
                        .getResult();
            }
        };
    }

    private static int hash(BulkDevice device) {
        return device.getRemoteDevice().getAddress().hashCode();
    }

    private static int statusRank(WorkStatus status) {
        return status == null ? WorkStatus.values().length : status.ordinal();
    }

    private static int rssiOrWeakest(Integer rssi) {
        return rssi == null ? Integer.MIN_VALUE : rssi;
    }
}
