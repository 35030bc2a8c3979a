/*
 * Contract for scanning nearby Bluetooth devices and reporting each one that matches a requested
 * address or unique id to a Callback.
 */
package io.kontakt.installer_app.preview.domain.bluetooth;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

public interface DeviceDetailsScanner {

    interface Callback {
        void onDeviceDiscovered(RemoteBluetoothDevice device);
    }

    void scanByAddress(Callback callback, String address);

    void scanByUniqueId(Callback callback, String uniqueId);

    boolean isScanning();

    void stopScan();

    void release();

}
