/**
 * Replacement for the beacon SDK's IEddystoneDevice, written from the app's callers: a scanned
 * device advertising the Eddystone profile, handled by the app as a RemoteBluetoothDevice.
 */
package com.kontakt.sdk.android.common.profile;

public interface IEddystoneDevice extends RemoteBluetoothDevice {
}
