/**
 * Replacement for the beacon SDK's characteristic wrapper, written from the callers
 * (KontaktDeviceServiceStore hands it out; DiagnosticCharacteristicWriter reads its name and sets
 * and reads its value): a GATT characteristic of a connected device with a readable name.
 */
package com.kontakt.sdk.android.ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;

import java.util.UUID;

public class KontaktDeviceCharacteristic {

    private final String name;
    private final BluetoothGattCharacteristic gattCharacteristic;

    public KontaktDeviceCharacteristic(String name, BluetoothGattCharacteristic gattCharacteristic) {
        this.name = name;
        this.gattCharacteristic = gattCharacteristic;
    }

    public String getName() {
        return name;
    }

    public UUID getId() {
        return gattCharacteristic.getUuid();
    }

    public BluetoothGattCharacteristic getGattCharacteristic() {
        return gattCharacteristic;
    }

    @SuppressWarnings("deprecation")
    public byte[] getValue() {
        return gattCharacteristic.getValue();
    }

    /** Sets the value the next writeCharacteristic sends. */
    @SuppressWarnings("deprecation")
    public void setValue(byte[] value) {
        gattCharacteristic.setValue(value);
    }

    @Override
    public String toString() {
        return name + " (" + getId() + ")";
    }
}
