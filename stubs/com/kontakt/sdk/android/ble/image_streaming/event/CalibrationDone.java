/**
 * Replacement for the beacon SDK's CalibrationDone event, written from the callers (ImageFetcher):
 * the calibration frame has been received in full.
 */
package com.kontakt.sdk.android.ble.image_streaming.event;

public final class CalibrationDone implements StreamingEvent {

    @Override
    public String toString() {
        return "CalibrationDone";
    }
}
