/**
 * Replacement for the beacon SDK's CharacteristicEnabler, written from the callers
 * (DiagnosticCharacteristicWriter passes its listener's onError): turns on a characteristic's
 * notifications, on the phone and on the device (by writing its Client Characteristic
 * Configuration descriptor). The device's answer reaches the GattController's NotificationCallback;
 * failures to start are reported to the error listener.
 */
package com.kontakt.sdk.android.ble.connection;

import android.bluetooth.BluetoothGattDescriptor;

public class CharacteristicEnabler {

    private final GattController gattController;
    private final ErrorListener errorListener;

    public CharacteristicEnabler(GattController gattController, ErrorListener errorListener) {
        this.gattController = gattController;
        this.errorListener = errorListener;
    }

    @SuppressWarnings("deprecation")
    public void enableCharacteristic(KontaktDeviceCharacteristic characteristic) {
        if (gattController == null) {
            errorListener.onError("No connection to enable " + characteristic.getName() + " on");
            return;
        }
        if (!gattController.setCharacteristicNotification(characteristic, true)) {
            errorListener.onError("Failed to enable notifications of " + characteristic.getName());
            return;
        }
        BluetoothGattDescriptor descriptor = characteristic.getGattCharacteristic()
                .getDescriptor(KontaktDeviceServiceStore.CLIENT_CHARACTERISTIC_CONFIG);
        if (descriptor == null) {
            errorListener.onError(characteristic.getName() + " has no notification descriptor");
            return;
        }
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        if (!gattController.writeDescriptor(descriptor)) {
            errorListener.onError("Failed to write the notification descriptor of " + characteristic.getName());
        }
    }

    public interface ErrorListener {

        void onError(String message);
    }
}
