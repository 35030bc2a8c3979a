package io.kontakt.installer_app.common.ble.scan;

import com.kontakt.sdk.android.ble.configuration.ScanContext;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

/**
 * One ProximityManager used through its raw-event scan: connect readies the scanning service,
 * initializeScan starts (or restarts) a scan that reports every event to one
 * InternalProximityListener, finishScan ends it. The factory hands the same delegate to every
 * caller of getDelegate, so a scan started by one caller replaces the scan of another.
 */
public class ProximityManagerDelegate {

    private final ProximityManager proximityManager;

    public ProximityManagerDelegate(ProximityManager proximityManager) {
        this.proximityManager = SDKPreconditions.checkNotNull(proximityManager, "Proximity manager is null");
    }

    /**
     * The listener hears onServiceReady on the main thread, also when the service was ready
     * already.
     */
    public synchronized void connect(OnServiceReadyListener listener) {
        proximityManager.connect(listener);
    }

    public synchronized boolean isConnected() {
        return proximityManager.isConnected();
    }

    /**
     * Needs a connected service. Any running scan ends first (its listener hears onScanStop), then
     * the new one starts with the given settings.
     */
    public synchronized void initializeScan(ScanContext scanContext, InternalProximityListener listener) {
        proximityManager.initializeScan(scanContext, listener);
    }

    /**
     * Ends the scan started by initializeScan; its listener hears onScanStop if a scan was
     * running.
     */
    public synchronized void finishScan() {
        proximityManager.finishScan();
    }

    public synchronized boolean isScanning() {
        return proximityManager.isScanning();
    }

    /**
     * Ends any scan and releases the scanning service; connect readies it again.
     */
    public synchronized void disconnect() {
        proximityManager.disconnect();
    }
}
