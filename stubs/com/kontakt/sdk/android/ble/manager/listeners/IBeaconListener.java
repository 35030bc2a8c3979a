/**
 * Replacement for the beacon SDK's IBeaconListener, written from the callers (the readings scanner
 * registers one on ProximityManager): iBeacon advertisements seen by a scan. Callbacks run on the
 * main thread.
 */
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;

import java.util.List;

public interface IBeaconListener {

    /** First advertisement of a device during this scan. */
    void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion region);

    /** All iBeacons of the region heard since the scan started, at each update interval. */
    void onIBeaconsUpdated(List<IBeaconDevice> iBeacons, IBeaconRegion region);

    /** A discovered device that has not been heard for a while. */
    void onIBeaconLost(IBeaconDevice iBeacon, IBeaconRegion region);
}
