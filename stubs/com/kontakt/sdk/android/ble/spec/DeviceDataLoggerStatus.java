/**
 * Replacement for the beacon SDK's DeviceDataLoggerStatus, written from the callers
 * (TelemetryReadings shows the name unless it is UNAVAILABLE): the state of the device's data
 * logger as a telemetry frame reports it.
 */
package com.kontakt.sdk.android.ble.spec;

public enum DeviceDataLoggerStatus {

    /** The frame carries no logger state. */
    UNAVAILABLE,

    DISABLED,

    ENABLED
}
