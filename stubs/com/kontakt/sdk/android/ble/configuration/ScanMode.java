/**
 * Replacement for the beacon SDK's ScanMode, written from the callers (the scanners choose
 * LOW_LATENCY): the Android scan mode, a trade between power and how often advertisements are
 * heard. The stand-in scan hears the simulated devices once per listening period of the mode.
 */
package com.kontakt.sdk.android.ble.configuration;

import android.bluetooth.le.ScanSettings;

public enum ScanMode {

    LOW_POWER(ScanSettings.SCAN_MODE_LOW_POWER, 5000),

    BALANCED(ScanSettings.SCAN_MODE_BALANCED, 2000),

    LOW_LATENCY(ScanSettings.SCAN_MODE_LOW_LATENCY, 500);

    private final int androidScanMode;
    private final long listeningPeriodMillis;

    ScanMode(int androidScanMode, long listeningPeriodMillis) {
        this.androidScanMode = androidScanMode;
        this.listeningPeriodMillis = listeningPeriodMillis;
    }

    /** The matching ScanSettings.SCAN_MODE_* value. */
    public int getAndroidScanMode() {
        return androidScanMode;
    }

    /** How long it takes, in this mode, to hear each nearby device once. */
    public long getListeningPeriodMillis() {
        return listeningPeriodMillis;
    }
}
