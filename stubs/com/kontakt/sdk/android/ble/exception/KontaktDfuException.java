/**
 * Replacement for the beacon SDK's KontaktDfuException, written from the callers (firmware update
 * listeners and UpdateFirmwareOperation): why a firmware update failed, and whether retrying the
 * update can succeed.
 */
package com.kontakt.sdk.android.ble.exception;

public class KontaktDfuException extends Exception {

    private final boolean recoverable;

    public KontaktDfuException(String message, boolean recoverable) {
        super(message);
        this.recoverable = recoverable;
    }

    /** True when the device is left in a state where the same update can be tried again. */
    public boolean isRecoverable() {
        return recoverable;
    }
}
