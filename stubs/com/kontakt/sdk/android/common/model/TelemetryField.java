package com.kontakt.sdk.android.common.model;

import java.util.Collection;

/**
 * Replacement for the beacon SDK's TelemetryField, written from the app's callers: a value a
 * device can put into its telemetry packet. Each field is one bit of a mask; combine ORs the bits
 * of a collection, so 0 means no field.
 */
public enum TelemetryField {
    BLE_SCAN_RESULT(1),
    OCCUPANCY(1 << 1),
    INOUT_COUNTER(1 << 2),
    TEMPERATURE_16_BITS(1 << 3),
    LIGHT_LEVEL(1 << 4),
    HUMIDITY(1 << 5),
    AIR_PRESSURE(1 << 6),
    AIR_QUALITY(1 << 7);

    private final int mask;

    TelemetryField(int mask) {
        this.mask = mask;
    }

    /**
     * A null or empty collection gives 0.
     */
    public static int combine(Collection<TelemetryField> fields) {
        int result = 0;
        if (fields != null) {
            for (TelemetryField field : fields) {
                if (field != null) {
                    result |= field.mask;
                }
            }
        }
        return result;
    }
}
