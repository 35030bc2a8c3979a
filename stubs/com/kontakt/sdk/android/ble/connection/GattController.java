/**
 * Replacement for the beacon SDK's GattController, written from the callers
 * (DiagnosticCharacteristicWriter, CharacteristicEnabler, DiagnosticsImpl, NetworksPrompterImpl):
 * the GATT operations of one open device connection. Results of descriptor writes and
 * notifications come back through the registered NotificationCallback on the main thread. The
 * stand-in implementation talks to a simulated device (see
 * com.kontakt.sdk.android.ble.simulation.SimulatedGattController).
 */
package com.kontakt.sdk.android.ble.connection;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

public interface GattController {

    /** Sends the characteristic's value to the device; false when the write could not start. */
    boolean writeCharacteristic(KontaktDeviceCharacteristic characteristic, boolean withResponse);

    /** Turns delivery of the characteristic's notifications on or off on the phone's side. */
    boolean setCharacteristicNotification(KontaktDeviceCharacteristic characteristic, boolean enable);

    /** Sends the descriptor's value to the device; the result reaches the NotificationCallback. */
    boolean writeDescriptor(BluetoothGattDescriptor descriptor);

    /** Where descriptor-write results and notifications go; null stops delivery. */
    void setNotificationCallback(NotificationCallback callback);

    /** Ends the connection; later operations return false. */
    void close();

    interface NotificationCallback {

        /** The device notified a new value; it is in characteristic.getValue(). */
        void onCharacteristicChanged(BluetoothGattCharacteristic characteristic);

        void onDescriptorWriteSuccess(BluetoothGattDescriptor descriptor);

        void onDescriptorWriteFailure(BluetoothGattDescriptor descriptor);
    }
}
