package com.kontakt.sdk.android.cloud.response;

import com.kontakt.sdk.android.common.model.Config;

/**
 * One decrypted secure response, written from the app's callers (the SDK's own name is unknown):
 * {"uniqueId": "...", "config": {...}}, the config the device reported in its secure response.
 */
public class DecryptedConfig {

    private String uniqueId;
    private Config config;

    public String getUniqueId() {
        return uniqueId;
    }

    public Config getConfig() {
        return config;
    }
}
