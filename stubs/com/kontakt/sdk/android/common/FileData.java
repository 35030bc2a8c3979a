package com.kontakt.sdk.android.common;

import java.util.Arrays;

/**
 * Replacement for the beacon SDK's FileData, written from the app's callers: the bytes of a
 * downloaded file, such as a firmware image. of keeps the given array; empty holds no bytes.
 */
public final class FileData {

    private static final FileData EMPTY = new FileData(new byte[0]);

    private final byte[] data;

    private FileData(byte[] data) {
        this.data = data;
    }

    /**
     * Throws NullPointerException for null data.
     */
    public static FileData of(byte[] data) {
        if (data == null) {
            throw new NullPointerException("data cannot be null");
        }
        return new FileData(data);
    }

    public static FileData empty() {
        return EMPTY;
    }

    public byte[] getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FileData)) return false;
        return Arrays.equals(data, ((FileData) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
