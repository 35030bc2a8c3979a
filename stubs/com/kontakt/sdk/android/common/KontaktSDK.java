package com.kontakt.sdk.android.common;

/**
 * Replacement for the beacon SDK's KontaktSDK, written from the app's callers: the SDK-wide
 * holder of the API key, set when a user logs in. Calling initialize again replaces the key.
 */
public final class KontaktSDK {

    private static volatile KontaktSDK instance;

    private final String apiKey;

    private KontaktSDK(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Throws IllegalArgumentException for a null or empty key.
     */
    public static synchronized KontaktSDK initialize(String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("API key cannot be null or empty");
        }
        instance = new KontaktSDK(apiKey);
        return instance;
    }

    /**
     * Throws IllegalStateException before initialize has been called.
     */
    public static KontaktSDK getInstance() {
        KontaktSDK current = instance;
        if (current == null) {
            throw new IllegalStateException("KontaktSDK is not initialized; call initialize(apiKey) first");
        }
        return current;
    }

    public String getApiKey() {
        return apiKey;
    }
}
