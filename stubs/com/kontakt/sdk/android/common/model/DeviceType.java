package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's DeviceType, written from the app's callers: the kind of device
 * a firmware, config or device record is for. Stored by name() and read back with valueOf.
 */
public enum DeviceType {
    BEACON,
    GATEWAY
}
