/**
 * Replacement for the beacon SDK's CalibrationProgress event, written from the callers (ImageFetcher shows
 * the percentage): bytesSoFar of the bufferSize bytes of the calibration frame have been received.
 */
package com.kontakt.sdk.android.ble.image_streaming.event;

public final class CalibrationProgress implements StreamingEvent {

    private final int bytesSoFar;
    private final int bufferSize;

    public CalibrationProgress(int bytesSoFar, int bufferSize) {
        this.bytesSoFar = bytesSoFar;
        this.bufferSize = bufferSize;
    }

    public int getBytesSoFar() {
        return bytesSoFar;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalibrationProgress)) return false;
        CalibrationProgress other = (CalibrationProgress) o;
        return bytesSoFar == other.bytesSoFar && bufferSize == other.bufferSize;
    }

    @Override
    public int hashCode() {
        return 31 * bytesSoFar + bufferSize;
    }

    @Override
    public String toString() {
        return "CalibrationProgress{" + bytesSoFar + "/" + bufferSize + "}";
    }
}
