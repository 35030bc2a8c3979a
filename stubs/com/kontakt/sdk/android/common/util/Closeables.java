/**
 * Replacement for the beacon SDK's Closeables, written from the app's callers: closes resources
 * in finally blocks without throwing.
 */
package com.kontakt.sdk.android.common.util;

import java.io.Closeable;
import java.io.IOException;

public final class Closeables {

    private Closeables() {
    }

    /** Closes the resource if it is not null, ignoring any IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
        }
    }
}
