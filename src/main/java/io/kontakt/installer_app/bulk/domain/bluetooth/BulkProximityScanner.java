package io.kontakt.installer_app.bulk.domain.bluetooth;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.ble.SimpleBluetoothStateListener;

import java.util.List;

/**
 * Scans for nearby devices for bulk configuration and reports what it hears to one callback, from
 * which the presenter fills the bulk queue.
 */
public interface BulkProximityScanner {

    /**
     * Hears the scan of startScanning until stopScanning or onPause.
     */
    interface Callback {
        void onScanStarted();

        /**
         * A device heard for the first time in this scan.
         */
        void onDeviceDiscovered(RemoteBluetoothDevice device);

        /**
         * The devices heard so far, reported again with their latest signal.
         */
        void onDevicesUpdated(List<RemoteBluetoothDevice> devices);

        /**
         * A device no longer heard.
         */
        void onDeviceLost(RemoteBluetoothDevice device);
    }

    /**
     * Starts a scan, or restarts a running one, reporting to the callback.
     */
    void startScanning(Callback callback);

    /**
     * Ends the scan; the callback hears nothing more.
     */
    void stopScanning();

    boolean isScanning();

    /**
     * The listener hears Bluetooth being switched on or off until onPause or the next call.
     */
    void setBluetoothStateListener(SimpleBluetoothStateListener listener);

    /**
     * Ends the scan, releases the scanning service and drops the Bluetooth state listener.
     */
    void onPause();
}
