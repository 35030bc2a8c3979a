/*
 * Wraps the cloud configs endpoints for the sync layer. It lists beacon configs newest update
 * first, with an optional eTag, either blocking or through a callback. It also fetches configs for
 * a given id set in batches. The batched path copies the ids into a queue and pulls batches from
 * it while canSync holds. Each batch goes to the normal or the secure endpoint according to
 * ConfigType, and the running total is reported after each non-empty batch.
 */
package io.kontakt.installer_app.sync.manager.api;

import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.executor.configs.ConfigsRequestExecutor;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.paginated.Configs;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.OrderBy;
import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.utils.CollectionUtils;
import io.kontakt.installer_app.sync.manager.ConfigSyncManager;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class ConfigApiService extends ApiService {
    /**
     * Logs under the sync manager's class name, so these lines share its tag.
     */
    private static final String TAG = ConfigSyncManager.class.getSimpleName();

    public ConfigApiService(AppController controller, KontaktCloud cloud) {
        super(controller, cloud);
    }

    // region Configs download
    public Devices fetchDevicesByIds(String ids) throws IOException, KontaktCloudException {
        // The ids string goes to withIds as it is; nothing here splits or batches it.
        return cloud.devices()
                .fetch()
                .withIds(ids)
                .execute();
    }

    /**
     * The normal query is filtered to BEACON, while fetchSecureConfigs sets no device type.
     */
    private Configs fetchBeaconConfigs(List<String> ids) throws IOException, KontaktCloudException {
        return cloud.configs().fetch()
                .type(DeviceType.BEACON)
                .withIds(ids)
                .execute();
    }

    private Configs fetchSecureConfigs(List<String> ids) throws IOException, KontaktCloudException {
        return cloud.configs()
                .secure()
                .withIds(ids)
                .execute();
    }

    /**
     * Consumes the queue it is given, so ids left in it on return were never requested, which
     * happens when canSync turns false part way through. An IO or cloud failure in any batch
     * propagates and drops the configs already gathered.
     */
    private List<Config> fetchConfigsInBatches(ConfigType type, Queue<String> ids)
            throws IOException, KontaktCloudException {
        // An empty queue returns a new empty list without calling canSync.
        if (ids.isEmpty()) {
            return new ArrayList<>();
        }
        List<Config> configs = new ArrayList<>();
        // canSync is checked again before every batch, so losing the network or the account stops
        // further requests but keeps the configs already collected.
        while (!ids.isEmpty() && canSync()) {
            List<String> parts = CollectionUtils.pollElements(ids, 100);
            // Every type other than NORMAL, here SECURE, goes to the secure endpoint.
            Configs portion = (type == ConfigType.NORMAL)
                        ? fetchBeaconConfigs(parts)
                        : fetchSecureConfigs(parts);
            final List<Config> content = portion.getContent();
            if (content != null && !content.isEmpty()) {
                configs.addAll(content);
                // The reported number is the running total, not the batch size: batches of 40 and
                // 25 configs report 40, then 65. Empty or null batches are not reported.
                reportFetchedConfigs(type, configs.size());
            }
        }
        return configs;
    }

    public Configs fetchConfigsSince(SDKOptional<String> eTag)
            throws IOException, KontaktCloudException {
        ConfigsRequestExecutor executor = cloud.configs()
                .fetch()
                .type(DeviceType.BEACON)
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC);
        // Without an eTag the request is sent unconditionally; with one, the tag is set on the
        // executor before it runs.
        if (eTag.isPresent()) {
            executor.eTag(eTag.get());
        }
        return executor.execute();
    }

    public void fetchConfigsAsync(SDKOptional<String> eTag, CloudCallback<Configs> callback) {
        ConfigsRequestExecutor executor = cloud.configs()
                .fetch()
                .type(DeviceType.BEACON)
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC);
        if (eTag.isPresent()) {
            executor.eTag(eTag.get());
        }
        // Same query as fetchConfigsSince, but this returns at once and the result or error goes
        // to the callback.
        executor.execute(callback);
    }

    public List<Config> fetchConfigs(Set<String> uniqueIds, ConfigType type)
            throws IOException, KontaktCloudException {
        // Copying into a LinkedList lets the batching loop consume ids without changing the
        // caller's set. The set's iteration order decides which ids share a batch.
        return fetchConfigsInBatches(type, new LinkedList<>(uniqueIds));
    }
    // endregion

    // region Logs & reports
    private void reportFetchedConfigs(ConfigType type, int count) {
        String message = "Total fetched " + type.name() + " configs: " + count;
        SyncNotifier.send(new SyncEvent("Configs sync", message));
        Log.d(TAG, message);
    }
    // endregion
    public enum ConfigType {
        /**
         * NORMAL selects the beacon configs query and SECURE the secure configs query in
         * fetchConfigsInBatches.
         */
        NORMAL,
        SECURE
    }
}
