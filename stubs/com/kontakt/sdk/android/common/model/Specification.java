package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's Specification, written from the app's callers: the housing
 * variant of a device model. Stored by name() and read back with fromString.
 */
public enum Specification {
    STANDARD,
    TOUGH,
    EXTERNAL;

    /**
     * Accepts the name() form in any case; null or anything else gives null.
     */
    public static Specification fromString(String value) {
        if (value == null) {
            return null;
        }
        for (Specification specification : values()) {
            if (specification.name().equalsIgnoreCase(value.trim())) {
                return specification;
            }
        }
        return null;
    }
}
