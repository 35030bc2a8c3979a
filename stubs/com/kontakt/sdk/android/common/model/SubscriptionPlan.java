package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's SubscriptionPlan, written from the app's callers: a plan a
 * company is subscribed to. Stored by name() and read back with fromString.
 */
public enum SubscriptionPlan {
    LOCATION_ENGINE,
    MANAGEMENT,
    LEGACY;

    /**
     * Accepts the name() form in any case; null or anything else gives null.
     */
    public static SubscriptionPlan fromString(String value) {
        if (value == null) {
            return null;
        }
        for (SubscriptionPlan plan : values()) {
            if (plan.name().equalsIgnoreCase(value.trim())) {
                return plan;
            }
        }
        return null;
    }
}
