/**
 * Replacement for the beacon SDK's ScanPeriod, written from the callers (the scanners use RANGING):
 * how a scan divides its time. RANGING scans without pause until it is stopped, the only period
 * the app uses.
 */
package com.kontakt.sdk.android.ble.configuration;

public enum ScanPeriod {

    /** Continuous scanning. */
    RANGING
}
