/*
 * Keeps device records in step between the local content provider and the cloud API, in both
 * directions. Pushing takes stored devices marked SYNC_NEEDED and sends a reduced Device for each
 * id. It then uploads queued secure and arbitrary config responses in response-time order and
 * deletes the pushed devices' config rows. Pulling first asks the API whether anything changed
 * since the stored device eTag, then fetches devices by id with retries, either parks them in
 * DeviceMemoryCache while a sync is in progress or writes them at once, and fetches their
 * credentials. A fresh eTag is then requested asynchronously, and cached devices reach the
 * database only when persistMemoryCacheDevices is called.
 */
package io.kontakt.installer_app.sync.manager;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.annimon.stream.Stream;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Device;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.contentvalues.CredentialsContentValues;
import io.kontakt.installer_app.database.contentvalues.DeviceContentValues;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.sync.SyncUtils;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;
import io.kontakt.installer_app.sync.manager.api.DeviceApiService;
import io.kontakt.installer_app.sync.manager.api.config_uploader.ArbitraryConfigResponseUploader;
import io.kontakt.installer_app.sync.manager.api.config_uploader.PendingConfigResponseUploader;
import io.kontakt.installer_app.sync.manager.api.config_uploader.SecureResponseUploader;
import io.kontakt.installer_app.sync.manager.persistence.DevicePersistenceService;
import io.kontakt.installer_app.sync.manager.persistence.helper.SyncNotNeededMarker;
import io.kontakt.installer_app.sync.model.ClearIgnoredEvent;
import io.kontakt.installer_app.sync.model.ConfigPushEvent;
import io.kontakt.installer_app.sync.model.RestSyncStatus;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DeviceSyncManager extends SyncManager<DeviceApiService, DevicePersistenceService> {

    public static final String TAG = "DeviceSyncManager";

    /**
     * Only a successful async fetch stores the new eTag as the device sync token. Errors are
     * dropped, so the old token stays and the next devicesAlreadySynced check uses it.
     */
    private final CloudCallback<Devices> devicesCallback = new CloudCallback<Devices>() {
        @Override
        public void onSuccess(Devices response, CloudHeaders headers) {
            saveDeviceSyncToken(headers.eTag());
        }

        @Override
        public void onError(CloudError error) {
        }
    };
    /**
     * Built on the same persistence service, it produces the operations that mark a device as no
     * longer needing sync. It is used after a device update and is also handed to pending config
     * uploaders.
     */
    private final SyncNotNeededMarker syncNotNeededMarker;
    private final Bus bus;

    public DeviceSyncManager(SyncParams<DeviceApiService, DevicePersistenceService> syncParams, AppController controller, Bus bus) {
        super(syncParams, controller);
        syncNotNeededMarker = new SyncNotNeededMarker(persistence);
        this.bus = bus;
    }

    /**
     * Pushes every stored device id first, so local edits are sent before fetched devices are
     * written back. Returns syncAllDevices' result, which is always true.
     */
    public boolean syncLocalDevicesThenAll() {
        Set<String> allDevicesIds = persistence.getDeviceIds();
        pushLocalChanges(allDevicesIds);
        return syncAllDevices();
    }

    public boolean pullDevices() {
        return syncAllDevices();
    }

    /**
     * Pushes and then pulls only the given ids. An empty set pushes nothing, though
     * ConfigPushEvent is still posted, and then pulls exactly like pullDevices.
     */
    public boolean syncDevicesSubset(Set<String> devicesIds) {
        pushLocalChanges(devicesIds);
        return syncDevices(devicesIds);
    }

    /**
     * Flushes devices that storeDevicesInMemoryCache parked during a sync. Each cached device
     * becomes an insert built with fromDeviceSynchronized and its enabled flag, with no existence
     * check, and all are counted as inserts. An empty cache returns before any notification, and
     * the cache is cleared only after the batch is applied.
     */
    public void persistMemoryCacheDevices() {
        List<DeviceWrapper> devices = DeviceMemoryCache.getAllDevices();
        if (devices.isEmpty()) {
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        int inserts = 0;
        for (DeviceWrapper deviceWrapper : devices) {
            DeviceContentValues values = DeviceContentValues.fromDeviceSynchronized(deviceWrapper.getDevice(), deviceWrapper.isEnabled());
            ContentProviderOperation operation = values.buildInsertOperation();
            operations.add(operation);
            inserts++;
        }
        notifyDevicesPersisting();
        persistence.applyOperations(operations);
        syncResult.stats.numInserts += inserts;
        notifyDevicesPersisted();
        DeviceMemoryCache.clearDevices();
    }

    /**
     * Same push as syncLocalDevicesThenAll but without the pull. The result is always true, even
     * when the push logged a RemoteException.
     */
    public boolean pushPendingChanges() {
        Set<String> allDevicesIds = persistence.getDeviceIds();
        pushLocalChanges(allDevicesIds);
        return true;
    }

    /**
     * Only devices that are both SYNC_NEEDED and in devicesToPush are sent. Arbitrary configs are
     * picked from all stored configs by id alone, whatever the device's status.
     */
    void pushLocalChanges(Set<String> devicesToPush) {
        Log.i(TAG, "Pushing local devices changes");

        try {
            List<Pair<String, Device>> devicesForUpdate = new ArrayList<>();
            List<Config> configsForSecureUpdate = new ArrayList<>();
            List<String> devicesSynced = new ArrayList<>();

            Collection<DeviceWrapper> mapForSync = persistence.getDevicesByStatus(RestSyncStatus.SYNC_NEEDED);
            List<Config> arbitraryConfigs = Stream.of(persistence.getAllConfigs())
                                                  .filter(config -> devicesToPush.contains(config.getUniqueId()))
                                                  .toList();

            for (DeviceWrapper deviceWrapper : mapForSync) {
                if (devicesToPush.contains(deviceWrapper.getDevice().getUniqueId())) {
                    devicesSynced.add(deviceWrapper.getDevice().getUniqueId());
                    prepareDeviceForPush(devicesForUpdate, configsForSecureUpdate, deviceWrapper);
                }
            }

            // Device updates go first, and each device is marked synced only after its own API
            // call succeeds; config uploads follow.
            saveDevices(devicesForUpdate);
            // Pending uploaders come from the secure responses collected by prepareDeviceForPush,
            // and arbitrary ones from every matching stored config. Both kinds are dropped unless
            // isResponseValid holds, and the rest are sent in ascending getResponseTime order,
            // e.g. responses with times 300 and 100 upload as 100, then 300.
            List<SecureResponseUploader> responseUploaders = Stream.<SecureResponseUploader>empty().append(
                    Stream.of(configsForSecureUpdate)
                          .map(this::createConfigUploader))
                                                                   .append(Stream.of(arbitraryConfigs)
                                                                            .map(ArbitraryConfigResponseUploader::new))
                                                                   .filter(SecureResponseUploader::isResponseValid)
                                                                   .sortBy(SecureResponseUploader::getResponseTime)
                                                                   .toList();
            syncSecureConfigs(responseUploaders);
            // Config rows are deleted for every device whose update was attempted, whether or not
            // its update or upload succeeded. Ids that are not SYNC_NEEDED keep their config rows,
            // even if they had arbitrary configs.
            deleteConfigs(devicesSynced);
            bus.post(new ConfigPushEvent());
        } catch (RemoteException e) {
            Log.e(TAG, "Message push local changes - " + e.getMessage());
        }
    }

    private void saveDevices(List<Pair<String, Device>> devices) {
        for (Pair<String, Device> devicePair : devices) {
            saveDevice(devicePair.first, devicePair.second);
        }
    }

    /**
     * On success, the mark operations are applied and their result count is added to numInserts.
     * An IOException is only logged and the mark operations are not applied.
     */
    private void saveDevice(String uniqueId, Device updatedDevice) {
        try {
            api.updateDevice(uniqueId, updatedDevice);
            ArrayList<ContentProviderOperation> operations = syncNotNeededMarker.buildMarkOperations(uniqueId);
            ContentProviderResult[] contentProviderResults = persistence.applyOperations(operations);
            syncResult.stats.numInserts += contentProviderResults.length;
        } catch (IOException e) {
            Log.e(TAG, "Message sync normal device - " + e.getMessage());
        } catch (KontaktCloudException e) {
            Log.e(TAG, "Message sync normal device - " + e.getMessage());
            // Only a 408 timeout is retried, by calling this method again with the same arguments,
            // while canRetry allows it.
            if (isTimeoutError(e)) {
                incrementFailureCount();
                if (canRetry()) {
                    saveDevice(uniqueId, updatedDevice);
                }
            }
        } finally {
            // Runs as each recursive call unwinds, so the innermost attempt resets the counter and
            // later devices start from zero. With a fresh counter, a persistent 408 gives six
            // attempts: counts 1 to 5 pass canRetry, and 6 stops.
            resetFailureCount();
        }
    }

    /**
     * Collects one operation per successful upload and applies them in a single batch; a failed
     * upload contributes nothing. ClearIgnoredEvent is posted only when at least one uploader was
     * given.
     */
    private void syncSecureConfigs(Collection<SecureResponseUploader> responseUploaders) {
        if (responseUploaders.isEmpty()) {
            Log.d(TAG, "No need to sync secure configs");
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (SecureResponseUploader responseUploader : responseUploaders) {
            syncSecureDevice(responseUploader, operations);
        }
        persistence.applyOperations(operations);
        bus.post(new ClearIgnoredEvent(true));
    }

    private void syncSecureDevice(SecureResponseUploader responseUploader, ArrayList<ContentProviderOperation> operations) {
        try {
            api.uploadSecureConfigs(responseUploader);
            // buildOperation is called only after the upload returns, so a failed upload adds no
            // local operation.
            operations.add(responseUploader.buildOperation());
        } catch (IOException e) {
            Log.e(TAG, "Message sync secure device - " + e.getMessage());
        } catch (KontaktCloudException e) {
            Log.e(TAG, "Message sync secure device - " + e.getMessage());
            // Only a 408 timeout repeats the upload, while canRetry allows it. Other errors drop
            // this uploader.
            if (isTimeoutError(e)) {
                incrementFailureCount();
                if (canRetry()) {
                    syncSecureDevice(responseUploader, operations);
                }
            }
        } finally {
            resetFailureCount();
        }
    }

    private PendingConfigResponseUploader createConfigUploader(Config config) {
        return new PendingConfigResponseUploader(config, syncNotNeededMarker);
    }

    private void notifyCredentialsPersisted() {
        SyncEvent reportEvent = new SyncEvent("Credentials sync", "Persisted in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisted in database");
    }

    private void notifyCredentialsPersisting() {
        SyncEvent reportEvent = new SyncEvent("Credentials sync", "Persisting in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisting in database");
    }

    private void notifyDevicesPersisted() {
        SyncEvent reportEvent = new SyncEvent("Devices sync", "Persisted in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisted in database");
    }

    private void notifyDevicesPersisting() {
        SyncEvent reportEvent = new SyncEvent("Devices sync", "Persisting in database");
        SyncNotifier.send(reportEvent);
        Log.d(TAG, "Persisting in database");
    }

    /**
     * Adds each fetched id to downloadedDevices, then stores the devices and their credentials. If
     * canSync fails after the fetch, nothing is stored and no exception is raised, so the caller
     * resets the counter as on success.
     */
    private void fetchAndStoreDevices(Set<String> devicesIds, List<String> downloadedDevices) throws
                                                                                              IOException,
                                                                                              KontaktCloudException {
        List<Device> deviceList = api.fetchDevicesByUniqueIds(devicesIds);
        if (!canSync()) {
            return;
        }
        for (Device device : deviceList) {
            downloadedDevices.add(device.getUniqueId());
        }
        storeDevicesInMemoryCache(deviceList);
        syncCredentials(deviceList);
    }

    /**
     * While a sync is in progress, devices wait in DeviceMemoryCache for
     * persistMemoryCacheDevices. Otherwise they are written immediately with update-or-insert
     * operations.
     */
    private void storeDevicesInMemoryCache(Collection<Device> devices) {
        if (syncHelper.isSyncInProgress()) {
            DeviceMemoryCache.addDevices(devices);
            Log.i(TAG, "Stored " + devices.size() + " devices in memory cache");
        } else {
            persistDevices(devices);
        }
    }

    private boolean syncAllDevices() {
        return syncDevices(new HashSet<>());
    }

    /**
     * Always returns true, whether or not the fetch succeeded. Unless force_sync is set, an
     * unchanged eTag ends the sync early. Otherwise the by-id fetch runs, and only after it
     * finishes does fetchDevices request the new token asynchronously.
     */
    private boolean syncDevices(Set<String> devicesToFetch) {
        Log.i(TAG, "Devices sync started.");
        if (!isForceSync() && devicesAlreadySynced()) {
            Log.d(TAG, "Devices already synced.");
            return true;
        }
        List<String> downloadedDevices = new ArrayList<>();
        syncDevicesWithRetry(devicesToFetch, downloadedDevices);
        fetchDevices();
        Log.d(TAG, "Downloaded devices count = " + downloadedDevices.size());
        return true;
    }

    /**
     * Retries the whole fetch while network, account and canRetry allow. The counter is reset only
     * on success, so after failures it keeps its raised value until a later step resets it.
     */
    private void syncDevicesWithRetry(Set<String> devicesToFetch, List<String> downloadedDevicesIds) {
        try {
            fetchAndStoreDevices(devicesToFetch, downloadedDevicesIds);
            resetFailureCount();
        } catch (IOException | KontaktCloudException e) {
            incrementFailureCount();
            Log.e(TAG, "Message startSync - " + e.getMessage());
            if (canSync() && canRetry()) {
                syncDevicesWithRetry(devicesToFetch, downloadedDevicesIds);
            }
        }
    }

    private void fetchDevices() {
        api.fetchDevicesAsync(getDeviceSyncToken(), devicesCallback);
    }

    /**
     * Issues a synchronous fetch with the stored eTag. A null response or an error code of 304
     * means nothing changed. Any other error, or an IOException, returns false, so the full sync
     * runs.
     */
    private boolean devicesAlreadySynced() {
        boolean alreadySynced = false;
        try {
            Devices devices = api.fetchDevices(getDeviceSyncToken());
            if (devices == null) {
                alreadySynced = true;
            }
        } catch (KontaktCloudException e) {
            if (e.getErrorCode() == 304) {
                Log.d(TAG, "Devices already modified");
                alreadySynced = true;
            } else {
                Log.e(TAG, "Message devices already synced() - " + e.getMessage() + " " + e.getErrorCode());
            }
        } catch (IOException e) {
            Log.e(TAG, "Message devices already synced() - " + e.getMessage());
        }
        return alreadySynced;
    }

    /**
     * Credentials are written only if canSync still holds after the fetch. On failure, the whole
     * list is fetched again under the same retry rule as syncDevicesWithRetry.
     */
    private void syncCredentials(Collection<Device> deviceList) {
        if (deviceList.isEmpty()) {
            return;
        }
        Log.d(TAG, "Syncing credentials for " + deviceList.size() + " devices.");
        try {
            List<Credentials> credentialsList = api.fetchCredentials(deviceList);
            Log.d(TAG, "Fetched " + credentialsList.size() + " credentials.");
            if (canSync()) {
                persistCredentials(credentialsList);
            }
            resetFailureCount();
        } catch (IOException | KontaktCloudException e) {
            incrementFailureCount();
            Log.e(TAG, "Message syncCredentials - " + e.getMessage());
            if (canSync() && canRetry()) {
                syncCredentials(deviceList);
            }
        }
    }

    /**
     * Updates rows for ids that already have credentials and inserts the rest, all in one batch
     * between the persisting and persisted notifications. For example, 3 credentials with 1 known
     * id add 2 to numInserts and 1 to numUpdates.
     */
    private void persistCredentials(List<Credentials> credentialsList) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        int inserts = 0;
        int updates = 0;
        for (Credentials credentials : credentialsList) {
            String uniqueId = credentials.getUniqueId();
            CredentialsContentValues values = CredentialsContentValues.fromCredentials(credentials);
            ContentProviderOperation operation;
            if (persistence.hasCredentials(uniqueId)) {
                operation = values.buildUpdateOperation(uniqueId);
                updates++;
            } else {
                operation = values.buildInsertOperation();
                inserts++;
            }
            operations.add(operation);
        }
        notifyCredentialsPersisting();
        persistence.applyOperations(operations);
        notifyCredentialsPersisted();
        syncResult.stats.numInserts += inserts;
        syncResult.stats.numUpdates += updates;
    }

    /**
     * Same update-or-insert split as persistCredentials, keyed by device unique id, but without
     * sync notifications.
     */
    private void persistDevices(Collection<Device> devices) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        int inserts = 0;
        int updates = 0;
        for (Device device : devices) {
            String uniqueId = device.getUniqueId();
            DeviceContentValues values = DeviceContentValues.fromDevice(device);
            ContentProviderOperation operation;
            if (persistence.hasDevice(uniqueId)) {
                operation = values.buildUpdateOperation(uniqueId);
                updates++;
            } else {
                operation = values.buildInsertOperation();
                inserts++;
            }
            operations.add(operation);
        }
        persistence.applyOperations(operations);
        syncResult.stats.numInserts += inserts;
        syncResult.stats.numUpdates += updates;
    }

    /**
     * The device sent to updateDevice carries only latitude, longitude, alias, firmware and model,
     * so its config is not part of the device update. The config goes to defaultList only when it
     * has a non-empty secure response, to be uploaded later as a pending uploader.
     */
    private void prepareDeviceForPush(List<Pair<String, Device>> updateList, List<Config> defaultList, DeviceWrapper deviceWrapper) {
        Device device = deviceWrapper.getDevice();
        Config config = device.getConfig();
        String uniqueId = device.getUniqueId();
        Device deviceWithoutArbitraryConfig = new Device.Builder().latitude(device.getLatitude())
                                                                  .longitude(device.getLongitude())
                                                                  .alias(device.getAlias())
                                                                  .firmware(device.getFirmware())
                                                                  .model(device.getModel())
                                                                  .build();
        if (!TextUtils.isEmpty(config.getSecureResponse())) {
            defaultList.add(config);
        }
        updateList.add(new Pair<>(uniqueId, deviceWithoutArbitraryConfig));
    }

    /**
     * Matches config rows by unique_id, so every row stored for that device is removed.
     */
    private ContentProviderOperation buildConfigDeleteOperation(String uniqueId) {
        return SyncUtils.newDeleteOperation(ConfigContract.contentUri, "unique_id =?", new String[]{uniqueId});
    }

    /**
     * An empty list still applies an empty batch.
     */
    private void deleteConfigs(List<String> devices) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        for (String device : devices) {
            ContentProviderOperation operation = buildConfigDeleteOperation(device);
            operations.add(operation);
        }
        persistence.applyOperations(operations);
    }
}
