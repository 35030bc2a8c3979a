/*
 * Fetches scheduled firmware for a set of device unique ids and downloads firmware files. Ids are
 * sent in batches of up to 500 while canSync holds. One firmware id may appear in several batches,
 * so responses are grouped by id and then rebuilt as one Firmware per id, whose device list joins
 * the devices of every copy. A file download reads straight from the firmware's file URL.
 */
package io.kontakt.installer_app.sync.manager.api;

import android.util.Log;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.exception.KontaktCloudException;
import com.kontakt.sdk.android.common.FileData;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.FirmwareType;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.utils.FileUtils;
import io.kontakt.installer_app.sync.manager.FirmwareSyncManager;
import io.kontakt.installer_app.sync.notifier.SyncEvent;
import io.kontakt.installer_app.sync.notifier.SyncNotifier;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class FirmwareApiService extends ApiService {
    private static final String TAG = FirmwareSyncManager.class.getSimpleName();

    public FirmwareApiService(AppController controller, KontaktCloud cloud) {
        super(controller, cloud);
    }

    // region Firmwares download
    public FileData downloadFirmwareFile(Firmware firmware) throws IOException {
        String url = firmware.getFileUrl();
        Log.d(TAG, String.format("Downloading firmware from link: %s", url));
        // The whole file is read through FileUtils; only IOException is declared here, no cloud
        // exception.
        return FileUtils.readFileDataFromUrl(url);
    }

    public List<Firmware> fetchFirmwares(Set<String> uniqueIds)
            throws IOException, KontaktCloudException {
        List<Firmware> result = new ArrayList<>();
        Queue<String> asQueue = new ArrayDeque<>();
        asQueue.addAll(uniqueIds);
        List<String> buffer = new ArrayList<>();

        // Keyed by the firmware id as a string, so copies from different batches land in the same
        // group.
        Map<String, List<Firmware>> map = new HashMap<>();
        while (!asQueue.isEmpty() && canSync()) {
            buffer.clear();
            // maxResult follows the batch size, so a final batch of 120 ids asks for up to 120
            // results.
            drainQueue(asQueue, buffer, 500);
            List<Firmware> content = cloud.firmwares()
                    .fetch()
                    .forDevices(buffer)
                    .withType(FirmwareType.SCHEDULED)
                    .maxResult(buffer.size())
                    .execute()
                    .getContent();
            groupFirmwaresById(content, map);
            // The count is distinct firmware ids so far, not devices or raw records.
            reportFirmwaresFetched(map.size());
        }
        // Merging runs once after the loop, so an interrupted run still merges what it fetched,
        // while an exception in any batch discards everything.
        mergeFirmwareGroups(result, map);
        return result;
    }
    // endregion

    // region Firmwares merge helpers
    private void groupFirmwaresById(List<Firmware> content, Map<String, List<Firmware>> map) {
        // A null page adds nothing to the groups.
        if (content == null) {
            return;
        }
        for (Firmware firmware : content) {
            String id = firmware.getId().toString();
            if (!map.containsKey(id)) {
                map.put(id, new ArrayList<Firmware>());
            }
            map.get(id).add(firmware);
        }
    }

    private void mergeFirmwareGroups(List<Firmware> result, Map<String, List<Firmware>> map) {
        // The result follows HashMap iteration order, not the order in which firmware arrived.
        for (Map.Entry<String, List<Firmware>> entry : map.entrySet()) {
            List<String> devices = new ArrayList<>();
            for (Firmware firmware : entry.getValue()) {
                devices.addAll(firmware.getDeviceUniqueIds());
            }
            // Every field except devices is taken from the first copy in the group, and other
            // copies' values are ignored. Device ids are joined in arrival order, so a device
            // listed by two copies appears twice.
            Firmware firmware = entry.getValue().get(0);
            Firmware mergedFirmware = new Firmware.Builder()
                    .id(firmware.getId())
                    .name(firmware.getName())
                    .description(firmware.getDescription())
                    .validVersions(firmware.getValidVersions())
                    .important(firmware.isImportant())
                    .deviceType(firmware.getDeviceType())
                    .scheduled(firmware.isScheduled())
                    .optional(firmware.isOptional())
                    .devices(devices)
                    .fileUrl(firmware.getFileUrl())
                    .fileExtension(firmware.getFileExtension())
                    .build();
            result.add(mergedFirmware);
        }
    }
    // endregion

    // region Logs & reports
    private void reportFirmwaresFetched(int count) {
        String message = "Total fetched firmwares: " + count;
        SyncNotifier.send(new SyncEvent("Firmwares sync", message));
        Log.d(TAG, message);
    }
    // endregion
}
