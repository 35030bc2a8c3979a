/**
 * Replacement for the beacon SDK's ArrayUtils, written from the app's callers: renders bytes as
 * text for logs and flag readings.
 */
package com.kontakt.sdk.android.common.util;

public final class ArrayUtils {

    private ArrayUtils() {
    }

    /** Hex bytes separated by spaces, e.g. "0A FF 01"; "null" for a null array. */
    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 3);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(' ');
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /** The eight bits of the byte, most significant first, e.g. 5 gives "00000101". */
    public static String binaryStringOfByte(byte value) {
        StringBuilder builder = new StringBuilder(8);
        for (int bit = 7; bit >= 0; bit--) {
            builder.append(((value >> bit) & 1) == 1 ? '1' : '0');
        }
        return builder.toString();
    }
}
