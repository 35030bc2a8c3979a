/**
 * Replacement for the beacon SDK's IBeaconDevice, written from the app's callers: a scanned device
 * advertising the iBeacon profile (ScannedDevice reads its proximity UUID, major and minor).
 */
package com.kontakt.sdk.android.common.profile;

import java.util.UUID;

public interface IBeaconDevice extends RemoteBluetoothDevice {

    UUID getProximityUUID();

    int getMajor();

    int getMinor();
}
