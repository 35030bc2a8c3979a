package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.common.model.Config;

import java.util.Collections;
import java.util.List;

/**
 * Replacement for the beacon SDK's Configs, written from the app's callers: one page of configs,
 * read from {"configs": [...], "searchMeta": {...}}.
 */
public class Configs extends PaginatedResponse<Config> {

    private List<Config> configs;

    @Override
    public List<Config> getContent() {
        return configs != null ? configs : Collections.<Config>emptyList();
    }
}
