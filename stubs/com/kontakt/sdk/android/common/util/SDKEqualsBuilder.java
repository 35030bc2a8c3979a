/**
 * Replacement for the beacon SDK's SDKEqualsBuilder, written from the app's callers: compares a
 * chain of field pairs (start().equals(a1, a2).equals(b1, b2).result()).
 */
package com.kontakt.sdk.android.common.util;

import java.util.Arrays;

public final class SDKEqualsBuilder {

    private boolean equal = true;

    private SDKEqualsBuilder() {
    }

    public static SDKEqualsBuilder start() {
        return new SDKEqualsBuilder();
    }

    /** Compares one pair of fields; two nulls are equal and arrays are compared by content. */
    public SDKEqualsBuilder equals(Object first, Object second) {
        if (!equal || first == second) {
            return this;
        }
        if (first == null || second == null) {
            equal = false;
        } else if (first.getClass().isArray() && second.getClass().isArray()) {
            equal = Arrays.deepEquals(new Object[]{first}, new Object[]{second});
        } else {
            equal = first.equals(second);
        }
        return this;
    }

    /** True when every pair compared so far was equal. */
    public boolean result() {
        return equal;
    }
}
