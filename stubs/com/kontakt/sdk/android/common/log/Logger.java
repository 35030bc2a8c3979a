package com.kontakt.sdk.android.common.log;

/**
 * Replacement for the beacon SDK's Logger, written from the app's callers: the SDK's switch for
 * its own logging, turned on by the app after login. Off until enableAllLoggerLevels(true).
 */
public final class Logger {

    private static volatile boolean enabled;

    private Logger() {
    }

    public static void enableAllLoggerLevels(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
