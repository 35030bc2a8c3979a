package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Firmware;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for the beacon SDK's Firmwares, written from the app's callers: one page of
 * firmwares, read from {"firmwares": [...], "searchMeta": {...}}.
 */
public class Firmwares extends PaginatedResponse<Firmware> {

    private List<Firmware> firmwares;

    @Override
    public List<Firmware> getContent() {
        return firmwares != null ? firmwares : Collections.<Firmware>emptyList();
    }
}
