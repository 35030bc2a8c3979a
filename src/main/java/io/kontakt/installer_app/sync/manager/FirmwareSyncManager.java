/*
 * Brings locally stored firmware, both database rows and files on disk, in line with what the API
 * reports for a set of devices. syncFirmwares resolves the device ids, defaulting to all stored
 * ones, and fetches the firmware list. persistFirmwares then applies one batch of upserts and a
 * second batch of removals. A firmware whose file is already on disk gets an update row; otherwise
 * its file is downloaded and saved before an insert row is built. The set of firmwares handled
 * successfully is passed to getUnsyncedFirmware, which chooses what to delete; each chosen file is
 * deleted before its row.
 */
package io.kontakt.installer_app.sync.manager;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.util.Log;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.FileData;
import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.contract.FirmwareContract;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.sync.SyncUtils;
import io.kontakt.installer_app.sync.manager.api.FirmwareApiService;
import io.kontakt.installer_app.sync.manager.persistence.FirmwarePersistenceService;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FirmwareSyncManager extends SyncManager<FirmwareApiService, FirmwarePersistenceService> {

    public static final String TAG = "FirmwareSyncManager";

    /**
     * Files are checked and deleted by firmware id and saved per firmware through this manager.
     */
    private final FirmwareFileManager fileManager;

    public FirmwareSyncManager(SyncParams<FirmwareApiService, FirmwarePersistenceService> syncParams,
                               AppController controller, FirmwareFileManager fileManager) {
        super(syncParams, controller);
        this.fileManager = fileManager;
    }

    /**
     * Downloads and saves the file before building the insert, so a row is built only for a
     * firmware whose file was stored. An IOException returns null and leaves the firmware out of
     * successfulSyncFirmwares.
     */
    private ContentProviderOperation createFirmwareOperation(Firmware firmware, Set<Firmware> successfulSyncFirmwares) {
        try {
            FileData fileData = api.downloadFirmwareFile(firmware);
            fileManager.saveFirmware(firmware, fileData.getData());
            notifyFirmwareFileSaved(firmware.getName());
            ContentProviderOperation operation = SyncUtils.newInsertOperation(FirmwareContract.contentUri, firmware);
            successfulSyncFirmwares.add(firmware);
            return operation;
        } catch (IOException e) {
            Log.e(TAG, "Message - " + e.getMessage());
        }
        return null;
    }

    /**
     * Chooses an update when the file exists and an insert when it must be downloaded; only the
     * download path can return null.
     */
    private ContentProviderOperation buildFirmwareOperation(Firmware firmware, Set<Firmware> successfulSyncFirmwares) {
        ContentProviderOperation operation;
        if (fileManager.containsFile(firmware.getId())) {
            operation = buildExistingFileOperation(firmware, successfulSyncFirmwares);
        } else {
            operation = createFirmwareOperation(firmware, successfulSyncFirmwares);
        }
        return operation;
    }

    /**
     * Null operations from failed downloads are dropped, so the batch holds one operation per
     * firmware that was stored or already present.
     */
    private ArrayList<ContentProviderOperation> buildOperations(List<Firmware> firmwares, Set<Firmware> successfulSyncFirmwares) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        Log.d(TAG, "Firmwares to create or update: " + firmwares.size());

        for (Firmware firmware : firmwares) {
            ContentProviderOperation operation = buildFirmwareOperation(firmware, successfulSyncFirmwares);
            if (operation != null) {
                operations.add(operation);
            }
        }
        return operations;
    }

    /**
     * Any fetch error yields null, so the sync stops before anything is persisted or removed.
     */
    private List<Firmware> fetchFirmwares(Set<String> devicesIds) {
        List<Firmware> firmwares = new ArrayList<>();
        try {
            List<Firmware> fetchedFirmwares = api.fetchFirmwares(devicesIds);
            firmwares.addAll(fetchedFirmwares);
        } catch (IOException | KontaktCloudException e) {
            Log.e(TAG, "Error while fetching firmwares: " + e.getMessage());
            return null;
        }
        return firmwares;
    }

    /**
     * Null or empty means every stored device id; the returned set is still empty when none are
     * stored.
     */
    private Set<String> resolveDeviceIds(Set<String> devicesIds) {
        if (devicesIds == null || devicesIds.isEmpty()) {
            devicesIds = persistence.getDeviceIds();
        }
        return devicesIds;
    }

    private void notifyFirmwareFileSaved(String firmwareName) {
        String contentText = "Firmware " + firmwareName + " file saved on device";
        SyncEvent reportEvent = new SyncEvent("Firmwares sync", contentText);
        SyncNotifier.send(reportEvent);
        Log.d(TAG, contentText);
    }

    private void notifyFirmwaresPersisted() {
        SyncEvent reportEvent = new SyncEvent("Firmwares sync", "Persisted in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisted in database");
    }

    private void notifyFirmwaresPersisting() {
        SyncEvent reportEvent = new SyncEvent("Firmwares sync", "Persisting in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisting in database");
    }


    private boolean syncFirmwares(Set<String> devicesIds) {
        Log.i(TAG, "Firmwares sync started.");
        devicesIds = resolveDeviceIds(devicesIds);

        if (devicesIds.isEmpty()) {
            Log.d(TAG, "No devices to sync firmware for. Sync finished");
            // Returns false when no device ids are stored, when the fetch fails or when canSync fails after the fetch.
            return false;
        }
        Log.d(TAG, "Syncing firmware for " + devicesIds.size() + " devices");

        List<Firmware> firmwares = fetchFirmwares(devicesIds);
        if (firmwares == null || !canSync()) {
            return false;
        }
        persistFirmwares(firmwares, devicesIds);
        Log.d(TAG, "Firmwares sync finished.");
        return true;
    }

    public boolean isSyncSkipped() {
        return false;
    }

    /**
     * Each firmware returned by getUnsyncedFirmware has its file deleted immediately, before the
     * delete batch is applied, plus a delete row matched by firmware_id.
     */
    private ArrayList<ContentProviderOperation> buildRemovalOperations(Set<Firmware> successfulSyncFirmwares, Set<String> devicesIds) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        Collection<Firmware> firmwaresToRemove = persistence.getUnsyncedFirmware(successfulSyncFirmwares, devicesIds);
        for (Firmware firmware : firmwaresToRemove) {
            fileManager.deleteFile(firmware.getId());

            Log.d(TAG, "Firmware " + firmware.getName() + " removed");
            operations.add(SyncUtils.newDeleteOperation(FirmwareContract.contentUri, "firmware_id =?",
                                                        new String[]{String.valueOf(firmware.getId())}));
        }
        return operations;
    }

    /**
     * No download happens; the row is refreshed from the fetched data and the firmware counts as
     * synced.
     */
    private ContentProviderOperation buildExistingFileOperation(Firmware firmware, Set<Firmware> successfulSyncFirmwares) {
        Log.d(TAG, "Firmware file already saved for: " + firmware.getName());
        ContentProviderOperation operation = SyncUtils.newUpdateOperation(FirmwareContract.contentUri, firmware,
                                                                          "firmware_id =?",
                                                                          new String[]{firmware.getId().toString()});
        successfulSyncFirmwares.add(firmware);
        return operation;
    }

    /**
     * Removals are built only after the upsert batch is applied, since they depend on the set
     * filled while the upserts were built. numInserts counts every upsert result, updates
     * included, and no firmware notification is sent between the two batches.
     */
    private void persistFirmwares(List<Firmware> firmwares, Set<String> devicesIds) {
        Set<Firmware> successfulSyncFirmwares = new HashSet<>();

        ArrayList<ContentProviderOperation> upsertOperations = buildOperations(firmwares, successfulSyncFirmwares);
        notifyFirmwaresPersisting();
        ContentProviderResult[] inserted = persistence.applyOperations(upsertOperations);
        syncResult.stats.numInserts += inserted.length;

        ArrayList<ContentProviderOperation> removalOperations = buildRemovalOperations(successfulSyncFirmwares, devicesIds);
        ContentProviderResult[] deleted = persistence.applyOperations(removalOperations);
        syncResult.stats.numDeletes += deleted.length;
        notifyFirmwaresPersisted();
    }

    /**
     * syncAllFirmwares and syncFirmwaresNow behave the same: both sync firmware for every stored
     * device id.
     */
    public boolean syncAllFirmwares() {
        return syncFirmwares(null);
    }

    public boolean syncFirmwaresNow() {
        return syncFirmwares(null);
    }

    public boolean syncFirmwaresFor(Set<String> devicesIds) {
        return syncFirmwares(devicesIds);
    }
}
