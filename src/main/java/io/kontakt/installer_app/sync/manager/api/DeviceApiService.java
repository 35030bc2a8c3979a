/*
 * Wraps the cloud devices endpoints used by sync. It lists devices newest update first with an
 * optional eTag, blocking or async, and looks up beacons and gateways by unique id, following
 * next-results URIs page by page. It also updates a device, fetches credentials in batches for
 * devices the account owns or supervises, and hands secure config upload to the uploader. Methods
 * that make several requests check canSync between them and post a running total to SyncNotifier
 * after each page or batch, so an interrupted run returns what it has gathered so far.
 */
package io.kontakt.installer_app.sync.manager.api;

import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.executor.devices.DevicesRequestExecutor;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.cloud.response.CloudCallback;
import com.kontakt.sdk.android.cloud.response.paginated.CredentialsList;
import com.kontakt.sdk.android.cloud.response.paginated.Devices;
import com.kontakt.sdk.android.common.Order;
import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.Credentials;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.OrderBy;
import com.kontakt.sdk.android.common.util.SDKOptional;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.sync.manager.DeviceSyncManager;
import io.kontakt.installer_app.sync.manager.api.config_uploader.SecureResponseUploader;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;

public class DeviceApiService extends ApiService {
    private static final String TAG = DeviceSyncManager.class.getSimpleName();
    /**
     * Only these two types pass filterSupportedDevices; devices of any other type returned by an
     * id lookup are dropped.
     */
    private static final Set<DeviceType> DEVICE_TYPES = EnumSet.of(
            DeviceType.BEACON, DeviceType.GATEWAY);

    public DeviceApiService(AppController controller, KontaktCloud cloud) {
        super(controller, cloud);
    }

    // region Devices download
    public Devices fetchDevices(SDKOptional<String> eTag)
            throws IOException, KontaktCloudException {

        // Returns only the first page of at most 100 devices; this method never follows later
        // pages.
        DevicesRequestExecutor executor = cloud.devices()
                .fetch()
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC)
                .maxResult(100);
        if (eTag.isPresent()) {
            executor.eTag(eTag.get());
        }
        return executor.execute();
    }

    public void fetchDevicesAsync(SDKOptional<String> eTag, CloudCallback<Devices> callback) {

        // Non-blocking form of fetchDevices; the page or the error is delivered to the callback.
        DevicesRequestExecutor executor = cloud.devices()
                .fetch()
                .orderBy(OrderBy.LAST_UPDATE, Order.DESC)
                .maxResult(100);
        if (eTag.isPresent()) {
            executor.eTag(eTag.get());
        }
        executor.execute(callback);
    }

    public List<Device> fetchDevicesByUniqueIds(Set<String> uniqueIds) throws IOException,
            KontaktCloudException {
        List<Device> allDevices = new ArrayList<>();
        List<String> asList = new ArrayList<>(uniqueIds);
        // The first page is requested even when canSync is false or the id set is empty; only the
        // follow-up pages are gated. Results are limited to OWNER or SUPERVISOR access, 50 per
        // page.
        Devices firstPage = cloud.devices().fetch()
                .withIds(asList)
                .access(Access.OWNER, Access.SUPERVISOR)
                .maxResult(50)
                .execute();
        if (firstPage.getContent() != null) {
            allDevices.addAll(filterSupportedDevices(firstPage.getContent()));
        }
        // The count is taken after filtering, so unsupported device types never appear in the
        // reported total.
        reportDevicesFetched(allDevices.size());
        if (firstPage.getSearchMeta().hasNextResultsURI() && canSync()) {
            fetchDevicePages(firstPage.getSearchMeta().getNextResultsURI(), allDevices);
        }
        return allDevices;
    }

    /**
     * Recurses once per page: each call checks canSync, appends the filtered page, then calls
     * itself while a next URI exists. With 1000 matching devices and 50 per page, that is 19
     * nested calls after the first page.
     */
    private void fetchDevicePages(String nextURI, List<Device> allDevices)
            throws IOException, KontaktCloudException {
        if (!canSync()) {
            return;
        }
        Devices nextDevices = cloud.devices()
                .fetchFromUrl(nextURI)
                .execute();
        List<Device> content = nextDevices.getContent();
        if (content != null) {
            allDevices.addAll(filterSupportedDevices(content));
        }
        reportDevicesFetched(allDevices.size());
        if (nextDevices.getSearchMeta().hasNextResultsURI()) {
            fetchDevicePages(nextDevices.getSearchMeta().getNextResultsURI(), allDevices);
        }
    }

    /**
     * Returns a new list in source order, leaving the source list unchanged.
     */
    private List<Device> filterSupportedDevices(List<Device> source) {
        List<Device> result = new ArrayList<>();
        for (Device device : source) {
            if (DEVICE_TYPES.contains(device.getDeviceType())) {
                result.add(device);
            }
        }
        return result;
    }

    public String updateDevice(String uniqueId, Device device)
            throws IOException, KontaktCloudException {
        // Returns the string result of the SDK update call unchanged.
        return cloud.devices().update(uniqueId).with(device).execute();
    }

    // region Credentials
    public List<Credentials> fetchCredentials(Collection<Device> devices)
            throws IOException, KontaktCloudException {
        List<Credentials> result = new ArrayList<>();
        Queue<String> asQueue = new ArrayDeque<>(devices.size());
        for (Device device : devices) {
            Access access = device.getAccess();
            // Devices with any other access, including a null access, are skipped.
            if ((access != Access.OWNER) && (access != Access.SUPERVISOR)) {
                continue;
            }
            asQueue.add(device.getUniqueId());
        }
        if (asQueue.isEmpty()) {
            // When no device qualifies, including an empty collection, the caller gets a 404-coded
            // KontaktCloudException instead of an empty list.
            throw new KontaktCloudException("Credentials not found", 404);
        }
        List<String> buffer = new ArrayList<>();
        // Each batch holds at most 100 unique ids and asks for at most 100 results: 230 qualifying
        // devices give requests of 100, 100 and 30. The buffer is cleared first because drainQueue
        // only appends.
        while (!asQueue.isEmpty() && canSync()) {
            buffer.clear();
            drainQueue(asQueue, buffer, 100);
            CredentialsList response = cloud.devices()
                    .credentials(buffer)
                    .maxResult(100)
                    .execute();
            List<Credentials> content = response.getContent();
            if (content != null) {
                result.addAll(content);
            }
            // Reported after every batch, including empty ones, as the running total.
            reportCredentialsFetched(result.size());
        }
        return result;
    }

    public void uploadSecureConfigs(SecureResponseUploader configs)
            throws IOException, KontaktCloudException {
        // The uploader carries out the upload itself using this service's cloud client.
        configs.syncWithCloud(cloud);
    }
    // endregion
    // endregion

    // region Logs & reports
    private void reportDevicesFetched(int count) {
        String message = "Total fetched devices: " + count;
        SyncNotifier.send(new SyncEvent("Devices sync", message));
        Log.d(TAG, message);
    }

    private void reportCredentialsFetched(int count) {
        String message = "Total fetched credentials: " + count;
        SyncNotifier.send(new SyncEvent("Credentials sync", message));
        Log.d(TAG, message);
    }
    // endregion
}
