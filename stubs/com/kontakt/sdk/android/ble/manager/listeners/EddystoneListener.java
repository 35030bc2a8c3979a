/**
 * Replacement for the beacon SDK's EddystoneListener, written from the callers (the readings
 * scanner registers one on ProximityManager): Eddystone advertisements seen by a scan. Callbacks
 * run on the main thread.
 */
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

public interface EddystoneListener {

    /** First advertisement of a device during this scan. */
    void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace);

    /** All Eddystones of the namespace heard since the scan started, at each update interval. */
    void onEddystonesUpdated(List<IEddystoneDevice> eddystones, IEddystoneNamespace namespace);

    /** A discovered device that has not been heard for a while. */
    void onEddystoneLost(IEddystoneDevice eddystone, IEddystoneNamespace namespace);
}
