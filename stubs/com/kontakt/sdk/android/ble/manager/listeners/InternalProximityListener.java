/**
 * Replacement for the beacon SDK's InternalProximityListener, written from the callers
 * (NearbyDevicesFragment, DeviceDetailsScannerImpl): the raw events of a scan, one
 * BluetoothDeviceEvent per discovery, update or loss, plus the scan's start, stop and errors.
 * Callbacks run on the main thread.
 */
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;

public interface InternalProximityListener {

    void onScanStart();

    void onScanStop();

    void onEvent(BluetoothDeviceEvent event);

    void onScanError(ScanError scanError);

    /** Start of an active part of a monitoring scan; a RANGING scan has none. */
    void onMonitoringCycleStart();

    /** End of an active part of a monitoring scan; a RANGING scan has none. */
    void onMonitoringCycleStop();
}
