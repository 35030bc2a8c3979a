/**
 * Replacement for the beacon SDK's EventType, written from the callers (NearbyDevicesFragment,
 * DeviceDetailsScannerImpl): what a BluetoothDeviceEvent reports.
 */
package com.kontakt.sdk.android.ble.discovery;

public enum EventType {

    /** One device heard for the first time in this scan. */
    DEVICE_DISCOVERED,

    /** The devices heard so far, reported at each update interval. */
    DEVICES_UPDATE,

    /** One device no longer heard. */
    DEVICE_LOST
}
