/**
 * Replacement for the beacon SDK's ConversionUtils, written from the app's callers: turns raw
 * Bluetooth payload bytes into unsigned integers and cuts sub-arrays out of them.
 */
package com.kontakt.sdk.android.common.util;

public final class ConversionUtils {

    private ConversionUtils() {
    }

    /** Reads the byte as unsigned, e.g. (byte) 0xC8 gives 200. */
    public static int asInt(byte value) {
        return value & 0xFF;
    }

    /** Reads the bytes as an unsigned big-endian number, e.g. {0x01, 0x02} gives 258. */
    public static int asInt(byte[] bytes) {
        SDKPreconditions.checkNotNull(bytes, "Bytes are null");
        int result = 0;
        for (byte b : bytes) {
            result = (result << 8) | (b & 0xFF);
        }
        return result;
    }

    /** Reads the bytes as an unsigned little-endian number, e.g. {0x01, 0x02} gives 513. */
    public static int asIntFromLittleEndianBytes(byte[] bytes) {
        SDKPreconditions.checkNotNull(bytes, "Bytes are null");
        int result = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            result = (result << 8) | (bytes[i] & 0xFF);
        }
        return result;
    }

    /**
     * Copies length bytes starting at index start. Throws ArrayIndexOutOfBoundsException when the
     * range does not fit in source.
     */
    public static byte[] extractSubdata(byte[] source, int start, int length) {
        SDKPreconditions.checkNotNull(source, "Source bytes are null");
        byte[] result = new byte[length];
        System.arraycopy(source, start, result, 0, length);
        return result;
    }
}
