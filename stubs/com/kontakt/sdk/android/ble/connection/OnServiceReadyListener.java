/**
 * Replacement for the beacon SDK's OnServiceReadyListener, written from the callers (the scanners
 * pass a lambda to ProximityManager.connect and start scanning in it): told once the scanning
 * service is ready.
 */
package com.kontakt.sdk.android.ble.connection;

public interface OnServiceReadyListener {

    void onServiceReady();
}
