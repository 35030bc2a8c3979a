/**
 * Replacement for the beacon SDK's RemoteBluetoothDevice, written from the app's callers: a device
 * seen in a Bluetooth scan (ScannedDevice implements it, scan listeners and connections take it).
 */
package com.kontakt.sdk.android.common.profile;

import android.os.Parcelable;

import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.Model;

public interface RemoteBluetoothDevice extends Parcelable {

    /** Bluetooth MAC address, e.g. "AA:BB:CC:DD:EE:FF". */
    String getAddress();

    /** Battery level in percent, 255 when powered over USB, -1 when unknown. */
    int getBatteryPower();

    /** Estimated distance in meters, -1 when unknown. */
    double getDistance();

    String getFirmwareVersion();

    Model getModel();

    String getName();

    /** Password used when connecting to the device; null until set. */
    byte[] getPassword();

    void setPassword(byte[] password);

    DeviceProfile getProfile();

    Proximity getProximity();

    int getRssi();

    /** Time the device was seen, in milliseconds; -1 when unknown. */
    long getTimestamp();

    int getTxPower();

    String getUniqueId();

    boolean isShuffled();
}
