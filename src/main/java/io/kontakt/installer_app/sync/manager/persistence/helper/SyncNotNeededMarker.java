/*
 * Builds content-provider operations that mark one stored device as needing no REST sync and as
 * enabled, but does not apply them. It reads the device through DevicePersistenceService and
 * returns the operations for the caller to apply as a batch.
 */
package io.kontakt.installer_app.sync.manager.persistence.helper;

import android.content.ContentProviderOperation;
import android.util.Log;

import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.sync.SyncUtils;
import io.kontakt.installer_app.sync.manager.persistence.DevicePersistenceService;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.ArrayList;

public class SyncNotNeededMarker {
    private static final String logTag = SyncNotNeededMarker.class.getSimpleName();
    private final DevicePersistenceService persistenceService;

    public SyncNotNeededMarker(DevicePersistenceService persistenceService) {
        this.persistenceService = persistenceService;
    }

    /**
     * Returns an empty list when no device matches uniqueId, otherwise exactly one update. The
     * wrapper is changed in memory first, so that update carries SYNC_NOT_NEED and enabled = true.
     */
    public ArrayList<ContentProviderOperation> buildMarkOperations(String uniqueId) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        SDKOptional<DeviceWrapper> deviceOptional = persistenceService.getDevice(uniqueId);

        if (!deviceOptional.isPresent()) {
            Log.w(logTag, "Device not found");
            return operations;
        }

        DeviceWrapper deviceWrapper = deviceOptional.get();

        deviceWrapper.setRestSyncStatus(RestSyncStatus.SYNC_NOT_NEED);
        deviceWrapper.setEnabled(true);

        // The selection uses the unique id read back from the stored device, not the uniqueId
        // argument.
        operations.add(SyncUtils.newUpdateOperation(DeviceContract.contentUri, deviceWrapper,
                "unique_id =?", new String[]{deviceWrapper.getDevice().getUniqueId()}));

        return operations;
    }
}
