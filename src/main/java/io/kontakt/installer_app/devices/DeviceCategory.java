/*
 * Two kinds of device: beacons and gateways.
 */
package io.kontakt.installer_app.devices;

public enum DeviceCategory {

        BEACON,
        GATEWAY
}
