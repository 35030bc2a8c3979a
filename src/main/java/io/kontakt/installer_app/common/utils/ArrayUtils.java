package io.kontakt.installer_app.common.utils;

import java.util.Collection;
import java.util.List;

/**
 * Helpers for the lists and arrays the screens fill from cloud responses and permission results.
 */
public final class ArrayUtils {

    private ArrayUtils() {
    }

    /**
     * Empties target and adds every element of source, keeping target's identity (adapters hold on
     * to it). A null source leaves target empty.
     */
    public static <T> void replaceContents(List<T> target, Collection<? extends T> source) {
        target.clear();
        if (source != null) {
            target.addAll(source);
        }
    }

    /**
     * Joins the texts with ", ", e.g. ["Beacon Pro", "Portal Beam"] gives "Beacon Pro, Portal
     * Beam". An empty or null collection gives "".
     */
    public static String joinWithComma(Collection<String> items) {
        if (items == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        String separator = "";
        for (String item : items) {
            builder.append(separator).append(item);
            separator = ", ";
        }
        return builder.toString();
    }

    /**
     * True when every element equals value; an empty array gives true.
     */
    public static boolean allEqual(int[] values, int value) {
        for (int element : values) {
            if (element != value) {
                return false;
            }
        }
        return true;
    }
}
