/*
 * Contract for sorting scanned beacons for the bulk queue, with ids loaded from a cursor delegate
 * and refreshable settings.
 */
package io.kontakt.installer_app.bulk.domain.queue;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.bulk.model.DeviceAcceptStatus;
import io.kontakt.installer_app.common.delegates.BulkCursorDelegate;

public interface QueueQualifier {
    DeviceAcceptStatus getAcceptStatus(RemoteBluetoothDevice device);

    void loadFromDelegate(BulkCursorDelegate data);

    void refresh();
}
