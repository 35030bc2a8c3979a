/*
 * Keeps a process-wide map of device wrappers keyed by device unique id, shared through static
 * methods. Devices added here start as not needing REST sync and as enabled, and updateSyncStatus
 * can later set the enabled flag for a list of ids.
 */
package io.kontakt.installer_app.sync.cache;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DeviceMemoryCache {

    /**
     * The map is static, so its contents are shared by every caller until clearDevices runs.
     */
    private static final Map<String, DeviceWrapper> wrappersByUniqueId = new HashMap<>();

    public static void addDevices(Collection<Device> devices) {
        for (Device device : devices) {
            DeviceWrapper wrapper = new DeviceWrapper.Builder()
                    .setDevice(device)
                    .setRestSyncStatus(RestSyncStatus.SYNC_NOT_NEED)
                    .setEnabled(1)
                    .build();
            // A device whose unique id is already cached replaces the earlier wrapper, which
            // resets that entry's status.
            wrappersByUniqueId.put(device.getUniqueId(), wrapper);
        }
    }


    public static void clearDevices() {
        wrappersByUniqueId.clear();
    }

    public static List<DeviceWrapper> getAllDevices() {
        // Returns a new list, but the wrappers inside it are the cached objects themselves.
        return new ArrayList<>(wrappersByUniqueId.values());
    }

    public static boolean isEmpty() {
        return wrappersByUniqueId.isEmpty();
    }

    public static Set<String> getUniqueIds() {
        // Returns the map's live key set view, so later adds or clears show through it.
        return wrappersByUniqueId.keySet();
    }

    public static void updateSyncStatus(List<String> uniqueIds, boolean isSynced) {
        for (String uniqueId : uniqueIds) {
            DeviceWrapper wrapper = wrappersByUniqueId.get(uniqueId);
            if (wrapper != null) {
                // Ids that are not in the cache are skipped without error.
                wrapper.setEnabled(isSynced);
            }
        }
    }

}
