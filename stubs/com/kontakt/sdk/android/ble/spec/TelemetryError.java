/**
 * Replacement for the beacon SDK's TelemetryError, written from the callers (TelemetryReadings
 * shows its name): a fault that a telemetry frame reports; a frame without a fault has none (null).
 */
package com.kontakt.sdk.android.ble.spec;

public enum TelemetryError {

    ACCELEROMETER_FAILURE,

    TEMPERATURE_SENSOR_FAILURE,

    LIGHT_SENSOR_FAILURE,

    BATTERY_FAILURE
}
