/**
 * Replacement for the beacon SDK's SimpleEddystoneListener, written from the callers: an
 * EddystoneListener whose callbacks do nothing, so subclasses override only those they need.
 */
package com.kontakt.sdk.android.ble.manager.listeners.simple;

import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;

import java.util.List;

public abstract class SimpleEddystoneListener implements EddystoneListener {

    @Override
    public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
    }

    @Override
    public void onEddystonesUpdated(List<IEddystoneDevice> eddystones, IEddystoneNamespace namespace) {
    }

    @Override
    public void onEddystoneLost(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
    }
}
