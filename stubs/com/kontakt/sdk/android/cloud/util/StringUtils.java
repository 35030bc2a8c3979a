package com.kontakt.sdk.android.cloud.util;

/**
 * Replacement for the beacon SDK's StringUtils, written from the app's callers: joins items with a
 * separator, e.g. ["a1", "b2"] and "," give "a1,b2". The cloud client uses it for comma-separated
 * query parameters too.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Each item is written with String.valueOf, so a null item becomes "null".
     */
    public static String join(Iterable<?> items, String separator) {
        StringBuilder builder = new StringBuilder();
        boolean first = true;
        for (Object item : items) {
            if (!first) {
                builder.append(separator);
            }
            builder.append(item);
            first = false;
        }
        return builder.toString();
    }
}
