package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's PowerSavingFeature, written from the app's callers: a trigger
 * that lets a device save power. The database stores it with toString() and reads it back with
 * fromString.
 */
public enum PowerSavingFeature {
    MOTION_DETECTION,
    LIGHT_SENSOR;

    /**
     * The inverse of toString(), in any case. Throws IllegalArgumentException for other text.
     */
    public static PowerSavingFeature fromString(String value) {
        for (PowerSavingFeature feature : values()) {
            if (feature.toString().equalsIgnoreCase(value)) {
                return feature;
            }
        }
        throw new IllegalArgumentException("Unknown power saving feature: " + value);
    }
}
