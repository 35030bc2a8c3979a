package com.kontakt.sdk.android.common;

/**
 * Replacement for the beacon SDK's Proximity, written from the app's callers: how near a scanned
 * device is. Parcels store it by ordinal() and read it back with values(), so the order is fixed.
 */
public enum Proximity {
    IMMEDIATE,
    NEAR,
    FAR,
    UNKNOWN
}
