/*
 * Maps an accelerometer sample, in mg per axis, to one DevicePosition by testing bands on the z, y
 * and x axes in a fixed order; a null sample yields null.
 */
package io.kontakt.installer_app.preview.readings.acceleration;

import com.kontakt.sdk.android.ble.spec.Acceleration;

public class AccelerationDataResolver {

    public static DevicePosition resolvePosition(final Acceleration acceleration) {
        if (acceleration == null) {
            return null;
        }

        final int xMg = acceleration.getX();
        final int yMg = acceleration.getY();
        final int zMg = acceleration.getZ();

        // Each band runs from 50 to 70 in magnitude, bounds included, and the first band matched
        // wins, so z=60 with y=60 gives HORIZONTAL.
        final int threshold = 70;
        final int thresholdMg = 50;

        if (zMg >= thresholdMg && zMg <= threshold) {
            return DevicePosition.HORIZONTAL;
        }

        if (zMg >= -threshold && zMg <= -thresholdMg) {
            return DevicePosition.HORIZONTAL_REVERSED;
        }

        if (yMg >= thresholdMg && yMg <= threshold) {
            return DevicePosition.VERTICAL_180_DEGREES;
        }

        if (yMg >= -threshold && yMg <= -thresholdMg) {
            return DevicePosition.VERTICAL_0_DEGREES;
        }

        if (xMg >= -threshold && xMg <= -thresholdMg) {
            return DevicePosition.VERTICAL_90_DEGREES;
        }

        // Reached when no earlier band matches, such as x=60, but also for 0,0,0 or z=100.
        return DevicePosition.VERTICAL_270_DEGREES;
    }

}
