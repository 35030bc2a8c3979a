/**
 * Replacement for the beacon SDK's BluetoothUtils, written from the callers (screens check it before
 * scanning or connecting): the state of the phone's Bluetooth adapter, read from Android. Under
 * Robolectric the shadow adapter is off until a test turns it on.
 */
package com.kontakt.sdk.android.ble.util;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothUtils {

    private BluetoothUtils() {
    }

    /** False when the phone has no Bluetooth adapter or the adapter is off. */
    @SuppressWarnings("deprecation")
    public static boolean isBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
