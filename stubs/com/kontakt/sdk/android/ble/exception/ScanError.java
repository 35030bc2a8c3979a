/**
 * Replacement for the beacon SDK's ScanError, written from the callers (InternalProximityListener
 * implementations): why a Bluetooth scan could not start or stopped. The app only receives it.
 */
package com.kontakt.sdk.android.ble.exception;

public class ScanError {

    private final String message;

    public ScanError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ScanError{" + message + "}";
    }
}
