/*
 * Downloads device configs from the cloud, writes them into the local config table, then
 * reconciles device rows. performConfigSync skips the work when the cloud reports nothing new
 * since the stored token. Otherwise it fetches normal configs and, for subscribers, secure
 * configs, and either merges each one into an existing row or inserts it. After persisting, it
 * marks the matching devices as unsynchronized, in the memory cache while a sync flag is set or in
 * the database otherwise, and then refreshes unsynced devices and removes their configs. Network
 * failures are retried recursively using the base class's failure counter, and counts go into the
 * shared SyncResult.
 */
package io.kontakt.installer_app.sync.manager;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.os.RemoteException;
import android.util.Log;

import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.CloudError;
import com.kontakt.sdk.android.cloud.response.CloudHeaders;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.util.SDKOptional;
import com.squareup.otto.Bus;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.utils.ConfigUtils;
import io.kontakt.installer_app.database.contentvalues.DeviceContentValues;
import io.kontakt.installer_app.database.contract.ConfigContract;
import io.kontakt.installer_app.saas.SubscriptionChecker;
import io.kontakt.installer_app.sync.SyncUtils;
import io.kontakt.installer_app.sync.cache.DeviceMemoryCache;
import io.kontakt.installer_app.sync.manager.api.ConfigApiService;
import io.kontakt.installer_app.sync.manager.persistence.ConfigPersistenceService;
import io.kontakt.installer_app.sync.model.ConfigCountEvent;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConfigSyncManager extends SyncManager<ConfigApiService, ConfigPersistenceService> {

    public static final String TAG = "ConfigSyncManager";

    /**
     * The async metadata fetch at the end of each full sync calls this. On success, the response
     * ETag becomes the config sync token that isAlreadySynced sends on the next run; on error, the
     * old token is kept.
     */
    private CloudCallback<Configs> configsCallback = new CloudCallback<Configs>() {

        @Override
        public void onSuccess(Configs response, CloudHeaders headers) {
            saveConfigSyncToken(headers.eTag());
        }

        @Override
        public void onError(CloudError exception) {
            //Nothing todo here
        }
    };
    private final SubscriptionChecker subscriptionChecker;
    private final Bus bus;

    public ConfigSyncManager(SyncParams<ConfigApiService, ConfigPersistenceService> params,
                             AppController appController, SubscriptionChecker subscriptionChecker, Bus otto) {
        super(params, appController);
        this.subscriptionChecker = subscriptionChecker;
        this.bus = otto;
    }

    public boolean isSyncDisabled() {
        return false;
    }

    /**
     * Recurses while canSync and canRetry allow it. Each failure raises the failure counter before
     * the check, and a success resets it. Once retries stop, the error is only logged and the
     * caller carries on with whatever ids were collected.
     */
    private void syncNormalConfigsWithRetry(Set<String> deviceUniqueIds, Set<String> configUniqueIds) {
        try {
            syncNormalConfigs(deviceUniqueIds, configUniqueIds);
            resetFailureCount();
        } catch (IOException | KontaktCloudException exception) {
            incrementFailureCount();
            Log.e(TAG, "Sync configs message - " + exception.getMessage());

            if (canSync() && canRetry()) {
                syncNormalConfigsWithRetry(deviceUniqueIds, configUniqueIds);
            }
        }
    }

    private void syncSecureConfigsWithRetry(Set<String> deviceUniqueIds, Set<String> configUniqueIds) {
        try {
            syncSecureConfigs(deviceUniqueIds, configUniqueIds);
            resetFailureCount();
        } catch (IOException | KontaktCloudException exception) {
            incrementFailureCount();
            Log.e(TAG, "Sync sec configs message - " + exception.getMessage());

            if (canSync() && canRetry()) {
                syncSecureConfigsWithRetry(deviceUniqueIds, configUniqueIds);
            }
        }
    }

    private void syncNormalConfigs(Set<String> deviceUniqueIds, Set<String> configUniqueIds) throws IOException, KontaktCloudException {
        // The canSync check after the network call drops the fetched configs if sync was stopped
        // in the meantime, and leaves configUniqueIds untouched.
        List<Config> configs = api.fetchConfigs(deviceUniqueIds, ConfigApiService.ConfigType.NORMAL);
        if (!canSync()) {
            return;
        }
        for (Config config : configs) {
            // Ids are added to the caller's set before persisting; the caller uses that set for
            // the count event and for the stale-config lookup.
            configUniqueIds.add(config.getUniqueId());
        }
        notifyPersisting();
        persistConfigs(configs);
        notifyPersisted();

        markConfigsAsUpdated(configs);
    }

    private void syncSecureConfigs(Set<String> deviceUniqueIds, Set<String> configUniqueIds) throws IOException, KontaktCloudException {
        // Same flow as the normal path, but it is called with the ids that performConfigSync gets
        // from persistence.getExistingIds.
        List<Config> configs = api.fetchConfigs(deviceUniqueIds, ConfigApiService.ConfigType.SECURE);
        if (!canSync()) {
            return;
        }
        for (Config config : configs) {
            configUniqueIds.add(config.getUniqueId());
        }
        notifyPersisting();
        persistConfigs(configs);
        notifyPersisted();

        markConfigsAsUpdated(configs);
    }

    /**
     * A null device, as when the cloud returns no match, gives absent, so no operations are added.
     */
    private SDKOptional<ContentProviderOperation> buildDeviceOperation(Device device) {
        if (device == null) return SDKOptional.absent();

        // Sets the device's synchronized flag to true and targets its row by unique id.
        ContentProviderOperation operation = DeviceContentValues
                .fromDeviceSynchronized(device, true)
                .buildUpdateOperation(device.getUniqueId());

        return SDKOptional.of(operation);
    }

    private void markConfigsAsUpdated(Collection<Config> configs) {
        // While the in-progress flag is set, devices are updated in DeviceMemoryCache instead of
        // the database, and the stats are left alone.
        if (syncHelper.isSyncInProgress()) {
            DeviceMemoryCache.updateSyncStatus(ConfigUtils.getUniqueIds(configs), false);
            return;
        }
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (Config config : configs) {
            // Each config's unique id is used as the device id, so each config updates the device
            // row that shares its id, with synchronized set to false.
            operations.add(new DeviceContentValues()
                    .putDeviceSynchronized(false)
                    .buildUpdateOperation(config.getUniqueId()));
        }

        ContentProviderResult[] results = persistence.applyOperations(operations);

        // applyOperations gives one result per operation, so this adds one update for each config
        // in the batch.
        syncResult.stats.numUpdates += results.length;
    }

    private ContentProviderOperation deleteDeviceOperation(String uniqueId) {
        // Targets the config table row whose unique_id matches the given device id.
        return SyncUtils.newDeleteOperation(
                ConfigContract.contentUri,
                "unique_id =?",
                new String[]{uniqueId}
        );
    }

    private void addDeviceOperations(ArrayList<ContentProviderOperation> operations, Device device) {
        SDKOptional<ContentProviderOperation> operation = buildDeviceOperation(device);
        if (operation.isPresent()) {
            operations.add(operation.get());
            // The update is queued before the delete, so each device found adds exactly two
            // operations, in that order.
            operations.add(deleteDeviceOperation(device.getUniqueId()));
        }
    }

    private boolean isAlreadySynced() {
        try {
            // A null response or a cloud 304 both mean nothing changed since the token. Any other
            // error returns false, so a full sync runs.
            if (api.fetchConfigsSince(getConfigSyncToken()) == null) {
                Log.d(TAG, "Configs already synced");
                return true;
            }
        } catch (KontaktCloudException exception) {
            if (exception.getErrorCode() == 304) {
                Log.d(TAG, "Configs already modified");
                return true;
            } else {
                Log.e(TAG, "Configs already synced message - " + exception.getMessage() + " " + exception.getErrorCode());
            }
        } catch (IOException exception) {
            Log.e(TAG, "Configs already synced message - " + exception.getMessage());
        }
        return false;
    }

    private void fetchDevice(ArrayList<ContentProviderOperation> operations, String uniqueId) throws IOException, KontaktCloudException {
        List<Device> content = api.fetchDevicesByIds(uniqueId).getContent();
        // Only the first match is used; an empty result passes null, which adds no operations.
        Device item = content.isEmpty() ? null : content.get(0);
        addDeviceOperations(operations, item);
    }

    private void fetchDeviceWithRetry(ArrayList<ContentProviderOperation> operations, String uniqueId) {
        try {
            fetchDevice(operations, uniqueId);
            resetFailureCount();
        } catch (IOException exception) {
            Log.e(TAG, "Fetch device message - " + exception.getMessage());
        } catch (KontaktCloudException exception) {
            Log.e(TAG, "Fetch device message - " + exception.getMessage());

            if (isTimeoutError(exception)) {
                incrementFailureCount();
                if (canSync() && canRetry()) {
                    fetchDeviceWithRetry(operations, uniqueId);
                }
            }
        }
    }

    /**
     * Refreshes unsynced devices from the cloud and removes their stored configs.
     */
    protected int deleteStaleConfigs(Collection<String> persistedDevicesIds, Collection<String> configUniqueIds) {
        // Skipped entirely while the in-progress flag is set, returning 0.
        if (syncHelper.isSyncInProgress()) return 0;
        
        int result = 0;
        try {
            // Unsynced devices are looked up among the first argument's ids and kept only if their
            // id also appears in the second argument.
            Collection<DeviceWrapper> devicesToDelete = persistence.getUnsyncedDevices(persistedDevicesIds);
            List<String> uniqueIdsToDelete = new ArrayList<>();
            for (DeviceWrapper wrapper : devicesToDelete) {
                String uniqueId = wrapper.getDevice().getUniqueId();
                if (configUniqueIds.contains(uniqueId)) {
                    uniqueIdsToDelete.add(uniqueId);
                }
            }
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (String uniqueId : uniqueIdsToDelete) {
                // Each device is fetched over the network one id at a time, before any operation
                // is applied.
                fetchDeviceWithRetry(operations,uniqueId);
            }

            ContentProviderResult[] results = persistence.applyOperations(operations);
            syncResult.stats.numUpdates += results.length;
            // The return value counts operations, not devices. With three matching ids where one
            // is missing from the cloud, two devices each add an update and a delete, giving 4.
            result = results.length;

        } catch (RemoteException exception) {
            // A failed batch is logged and 0 is returned, with numUpdates left unchanged.
            Log.e(TAG, "Applying config operations failed", exception);
        }
        return result;
    }

    private void persistConfigs(Collection<Config> configs) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        int inserts = 0;
        int updates = 0;

        for (Config config : configs) {
            ContentProviderOperation operation;
            String uniqueId = config.getUniqueId();

            // Existing rows are merged: the stored config takes in the downloaded config's secure
            // or normal fields, and the merged object replaces the row. New ids are inserted
            // exactly as downloaded.
            if (persistence.hasConfig(uniqueId)) {
                Config existedConfig = persistence.getConfig(uniqueId);

                if (config.isSecureConfig()) {
                    existedConfig.applySecureConfig(config);
                } else {
                    existedConfig.applyConfig(config);
                }
                operation = SyncUtils.newUpdateOperation(
                        ConfigContract.contentUri,
                        existedConfig,
                        "unique_id =?",
                        new String[]{config.getUniqueId()}
                );
                updates++;
            } else {
                operation = SyncUtils.newInsertOperation(ConfigContract.contentUri, config);
                inserts++;
            }
            operations.add(operation);
        }
        persistence.applyOperations(operations);
        // The stats come from the loop counters, which are counted before the batch is applied,
        // not from the batch results.
        syncResult.stats.numInserts += inserts;
        syncResult.stats.numUpdates += updates;
    }

    private void notifyPersisted() {
        SyncNotifier.send(new SyncEvent("Configs sync", "Persisted in database"));
        Log.d(TAG, "Persisted in database");
    }

    private void notifyPersisting() {
        SyncNotifier.send(new SyncEvent("Configs sync", "Persisting in database"));
        Log.d(TAG, "Persisting in database");
    }

    private boolean syncStoredConfigs() {
        Set<String> deviceUniqueIds = persistence.getDeviceUniqueIds();
        return performConfigSync(deviceUniqueIds);
    }

    /**
     * Always returns true, including when the up-to-date check returns early and when retries run
     * out.
     */
    private boolean performConfigSync(Set<String> deviceUniqueIds) {
        Log.i(TAG, "Configs sync started.");

        // A forced sync skips the token check and always downloads.
        if (!isForceSync() && isAlreadySynced()) return true;

        Set<String> downloadedConfigIds = new HashSet<>();

        syncNormalConfigsWithRetry(deviceUniqueIds, downloadedConfigIds);

        // Secure configs are fetched only for subscribers, and only for the ids that
        // persistence.getExistingIds returns for the given devices.
        if (subscriptionChecker.isSubscribed()) {
            Set<String> existingConfigs = persistence.getExistingIds(deviceUniqueIds);
            syncSecureConfigsWithRetry(existingConfigs, downloadedConfigIds);
        }

        // Downloaded config ids go in as the first argument and the requested device ids as the
        // second. So deleteStaleConfigs looks for unsynced devices among the downloaded ids and
        // keeps those that are also in the device set.
        int deleted = deleteStaleConfigs(downloadedConfigIds, deviceUniqueIds);

        // Sync remote configs meta data
        api.fetchConfigsAsync(getConfigSyncToken(), configsCallback);

        // The count is the number of distinct config ids from both normal and secure downloads,
        // since both paths add to the same set.
        bus.post(new ConfigCountEvent(downloadedConfigIds.size()));

        Log.d(TAG, "Downloaded configs (normal and secure) size = " + downloadedConfigIds.size());
        Log.d(TAG, "Deleted configs size = " + deleted);

        return true;
    }

    /**
     * syncConfigs and resyncConfigs run the same path over every device id in persistence, while
     * syncConfigsFor syncs only the ids it is given.
     */
    public boolean syncConfigs() {
        return syncStoredConfigs();
    }

    public boolean resyncConfigs() {
        return syncStoredConfigs();
    }

    public boolean syncConfigsFor(Set<String> uniqueIds) {
        return performConfigSync(uniqueIds);
    }

}
