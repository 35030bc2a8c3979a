/*
 * Implements the device search by running a proximity scan through a ProximityManagerDelegate and
 * matching each discovery or update event against one stored target. A scan request stores the
 * callback and either the address or the unique id, clearing the other, then asks the delegate to
 * connect; the scan starts from the connect callback only if the callback is still set. Events
 * reach notifyMatchingDevices through proximityListener. stopScan finishes a running scan and
 * clears the callback, and release also drops the delegate, so release must be the last call.
 */
package io.kontakt.installer_app.preview.domain.bluetooth;

import android.util.Log;

import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanContext;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.scan.ProximityManagerDelegate;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.EnumSet;
import java.util.List;

public class DeviceDetailsScannerImpl implements DeviceDetailsScanner {

    private static final String TAG = DeviceDetailsScanner.class.getSimpleName();
    /**
     * Set from the factory in the constructor and set to null by release.
     */
    ProximityManagerDelegate proximityManager;
    /**
     * Built once in the constructor, so a later change to the force scan setting affects only new
     * instances.
     */
    ScanContext scanContext;
    private final ApplicationSettings settings;
    /**
     * Non-null while a request is active; clearing it both blocks a pending start and silences
     * reports.
     */
    private DeviceDetailsScanner.Callback callback;
    /**
     * Each scan request sets one of address and uniqueId and clears the other.
     */
    private String address;
    private String uniqueId;

    InternalProximityListener proximityListener = new InternalProximityListener() {
        @Override
        public void onScanStart() {
            //no-op
        }

        @Override
        public void onScanStop() {
            //no-op
        }

        @Override
        public void onEvent(BluetoothDeviceEvent event) {
            // Only discovery and update events are matched; other types are ignored. Because
            // updates are matched too, a device can be reported repeatedly while it stays in
            // range.
            switch (event.getEventType()) {
                case DEVICE_DISCOVERED:
                case DEVICES_UPDATE:
                    notifyMatchingDevices(event);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onScanError(ScanError scanError) {
            //no-op
        }

        @Override
        public void onMonitoringCycleStart() {
            //no-op
        }

        @Override
        public void onMonitoringCycleStop() {
            //no-op
        }
    };

    public DeviceDetailsScannerImpl(ProximityManagerFactory proximityManagerFactory,
                                    ApplicationSettings settings) {
        this.settings = settings;
        proximityManager = proximityManagerFactory.getDelegate();
        buildScanContext();
    }

    private void buildScanContext() {
        // Force scan uses the minimal preset only when the app setting enables it at construction
        // time.
        ForceScanConfiguration forceScanConfiguration = settings.isForceScanEnabled() ?
            ForceScanConfiguration.MINIMAL : ForceScanConfiguration.DISABLED;
        ScanContext.Builder scanContextBuilder = new ScanContext.Builder();
        scanContextBuilder.observedProfiles(EnumSet.of(DeviceProfile.IBEACON,
            DeviceProfile.EDDYSTONE, DeviceProfile.KONTAKT_SECURE))
            .forceScanConfiguration(forceScanConfiguration)
            .deviceUpdateCallbackInterval(1)
            .scanMode(ScanMode.LOW_LATENCY)
            .scanPeriod(ScanPeriod.RANGING);

        scanContext = scanContextBuilder.build();
    }

    /**
     * Runs as the connect callback; the null check skips starting when stopScan ran between the
     * request and the connection.
     */
    private synchronized void startAddressScan() {
        if (callback != null) {
            proximityManager.initializeScan(scanContext, proximityListener);
        }
    }

    /**
     * Same start step as startAddressScan; which devices are reported depends on the stored
     * fields, not on this method.
     */
    private synchronized void startUniqueIdScan() {
        if (callback != null) {
            proximityManager.initializeScan(scanContext, proximityListener);
        }
    }

    /**
     * A device is reported when it matches either the stored unique id or the stored address.
     * Each scan request clears the field it does not use, so only the current request matches.
     * After stopScan clears the callback, nothing is reported.
     */
    private synchronized void notifyMatchingDevices(BluetoothDeviceEvent event) {
        List<RemoteBluetoothDevice> deviceList = event.getDeviceList();

        for (RemoteBluetoothDevice device : deviceList) {
            // A null target never matches, so only the field set by the latest request can select
            // devices.
            boolean nameMatches = (uniqueId != null) && (uniqueId.equals(device.getUniqueId()));
            boolean addressMatches = (address != null) && (address.equals(device.getAddress()));

            if (callback != null && (nameMatches || addressMatches)) {
                Log.d(TAG, "reporting device discovered to callback: " + callback);
                callback.onDeviceDiscovered(device);
            }
        }
    }

    @Override
    public void release() {
        // Stopping first clears the callback and ends the scan while the delegate is still
        // available.
        stopScan();
        proximityManager = null;
    }

    @Override
    public synchronized void stopScan() {
        // The callback is always cleared, so a scan that has not started yet is not started later.
        if (proximityManager != null && proximityManager.isScanning()) {
            proximityManager.finishScan();
        }
        callback = null;
    }

    @Override
    public void scanByAddress(Callback callback, String address) {
        // A null callback or address fails here, before any field changes.
        SDKPreconditions.checkNotNull(callback);
        SDKPreconditions.checkNotNull(address);

        this.callback = callback;
        this.address = address;
        this.uniqueId = null;

        // startAddressScan is passed as the connect callback, so the scan starts only from there.
        proximityManager.connect(this::startAddressScan);
    }

    @Override
    public synchronized void scanByUniqueId(Callback callback, String uniqueId) {
        SDKPreconditions.checkNotNull(callback);
        SDKPreconditions.checkNotNull(uniqueId);

        Log.d(TAG, "starting scan with unique id: " + uniqueId + " with callback: " + callback);
        this.callback = callback;
        this.uniqueId = uniqueId;
        this.address = null;

        proximityManager.connect(this::startUniqueIdScan);
    }

    @Override
    public boolean isScanning() {
        // Calls straight through to the delegate, which is null after release.
        return proximityManager.isScanning();
    }
}
