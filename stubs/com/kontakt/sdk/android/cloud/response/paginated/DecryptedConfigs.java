package com.kontakt.sdk.android.cloud.response.paginated;

import com.kontakt.sdk.android.cloud.response.DecryptedConfig;

import java.util.Collections;
import java.util.List;

/**
 * The answer to decrypting secure responses, written from the app's callers (the SDK's own name is
 * unknown): the configs decrypted from one secure response, read from
 * {"decrypted": [...], "searchMeta": {...}}.
 */
public class DecryptedConfigs extends PaginatedResponse<DecryptedConfig> {

    private List<DecryptedConfig> decrypted;

    @Override
    public List<DecryptedConfig> getContent() {
        return decrypted != null ? decrypted : Collections.<DecryptedConfig>emptyList();
    }
}
