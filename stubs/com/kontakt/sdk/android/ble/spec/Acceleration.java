/**
 * Replacement for the beacon SDK's Acceleration, written from the callers (TelemetryReadings and
 * AccelerationDataResolver): one accelerometer reading from a telemetry frame, per axis in the
 * sensor's units (the app compares them with values around 60). In the stand-in it comes from the
 * device file's telemetry "acceleration": {"x": .., "y": .., "z": ..}.
 */
package com.kontakt.sdk.android.ble.spec;

public class Acceleration {

    private final int x;
    private final int y;
    private final int z;

    public Acceleration(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Acceleration)) return false;
        Acceleration other = (Acceleration) o;
        return x == other.x && y == other.y && z == other.z;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * x + y) + z;
    }

    @Override
    public String toString() {
        return "Acceleration{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
