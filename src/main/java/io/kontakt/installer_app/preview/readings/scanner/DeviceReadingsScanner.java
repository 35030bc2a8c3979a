/*
 * Declares a scanner that reports telemetry readings for one Bluetooth device chosen by unique ID
 * through a callback, and lets callers start and stop scanning.
 */
package io.kontakt.installer_app.preview.readings.scanner;

import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;

public interface DeviceReadingsScanner {
    interface Callback {
        void onReadings(RemoteBluetoothDevice device, TelemetryReadings readings);
    }

    void startScanning(Callback callback);

    void stopScanning();

    void setUniqueId(String uniqueId);
}
