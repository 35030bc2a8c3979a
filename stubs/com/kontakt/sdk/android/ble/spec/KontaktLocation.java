/**
 * Replacement for the beacon SDK's KontaktLocation, written from the callers (the readings scanner
 * reads its time; beam and reference tests only check that a profile carries one): the location
 * frame of a secure profile. In the stand-in it comes from the device file's "location" object.
 */
package com.kontakt.sdk.android.ble.spec;

public class KontaktLocation {

    private final long localTimeMs;

    public KontaktLocation(long localTimeMs) {
        this.localTimeMs = localTimeMs;
    }

    /** The device's local time in milliseconds, -1 when the frame carries none. */
    public long getLocalTimeMs() {
        return localTimeMs;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof KontaktLocation && ((KontaktLocation) o).localTimeMs == localTimeMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(localTimeMs);
    }

    @Override
    public String toString() {
        return "KontaktLocation{localTimeMs=" + localTimeMs + "}";
    }
}
