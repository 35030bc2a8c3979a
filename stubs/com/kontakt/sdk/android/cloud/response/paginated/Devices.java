package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Device;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for the beacon SDK's Devices, written from the app's callers: one page of devices,
 * read from {"devices": [...], "searchMeta": {...}}.
 */
public class Devices extends PaginatedResponse<Device> {

    private List<Device> devices;

    @Override
    public List<Device> getContent() {
        return devices != null ? devices : Collections.<Device>emptyList();
    }
}
