package com.kontakt.sdk.android.common;

/**
 * Replacement for the beacon SDK's TimestampUtil, written from the app's callers: the current
 * time as Unix seconds, used as a time-based authorization token.
 */
public final class TimestampUtil {

    private TimestampUtil() {
    }

    public static long currentTimeSeconds() {
        return System.currentTimeMillis() / 1000L;
    }
}
