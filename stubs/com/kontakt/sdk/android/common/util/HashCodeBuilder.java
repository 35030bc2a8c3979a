/**
 * Replacement for the beacon SDK's HashCodeBuilder, written from the app's callers: builds a hash
 * code from a chain of fields (init().append(a).append(b).build()).
 */
package com.kontakt.sdk.android.common.util;

import java.util.Arrays;

public final class HashCodeBuilder {

    private static final int SEED = 17;
    private static final int MULTIPLIER = 37;

    private int hash = SEED;

    private HashCodeBuilder() {
    }

    public static HashCodeBuilder init() {
        return new HashCodeBuilder();
    }

    /** Adds the field's hash code; null counts as 0 and arrays are hashed by content. */
    public HashCodeBuilder append(Object value) {
        int valueHash;
        if (value == null) {
            valueHash = 0;
        } else if (value instanceof Object[]) {
            valueHash = Arrays.deepHashCode((Object[]) value);
        } else if (value.getClass().isArray()) {
            valueHash = Arrays.deepHashCode(new Object[]{value});
        } else {
            valueHash = value.hashCode();
        }
        hash = hash * MULTIPLIER + valueHash;
        return this;
    }

    public int build() {
        return hash;
    }
}
