/*
 * Names three troubleshooting kinds: thermal camera, traffic-line application, LED blink.
 */
package io.kontakt.installer_app.preview.beacon.model;

public enum TroubleShootingType {
    THERMAL_CAMERA, TRAFFIC_LINE_APPLICATION, BLINK_LED
}
