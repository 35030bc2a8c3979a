/*
 * Runs the bulk scan on one ProximityManager that it creates on first use and keeps, and forwards
 * the scan's raw events to the callback that startScanning last stored. startScanning stores the
 * callback, connects the manager and starts the scan once the service is ready. stopScanning
 * clears the callback and ends the scan. onPause also disconnects the manager and unregisters the
 * Bluetooth state listener. The callback field is the state these paths share; once it is null,
 * the listener drops every event and startScan does nothing. The public methods and startScan
 * synchronize on the instance.
 */
package io.kontakt.installer_app.bulk.domain.bluetooth;

import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanContext;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.ble.SimpleBluetoothStateListener;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Bulk scan over a ProximityManager of its own, so it neither disturbs nor is disturbed by the
 * nearby list's or the device screens' scans. The manager is made on the first scan, with the
 * cloud client of the signed-in account. Discoveries, updates and losses go one to one to the
 * callback; Bluetooth state changes reach the listener through the factory.
 */
public class BulkProximityScannerImpl implements BulkProximityScanner {

    /**
     * Given to deviceUpdateCallbackInterval, so DEVICES_UPDATE batches are requested every 1000
     * ms.
     */
    private static final long UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1);

    private final ProximityManagerFactory proximityManagerFactory;
    private final ApplicationSettings settings;

    private ProximityManager proximityManager;
    /**
     * Null while no scan is wanted; the SDK listener and startScan both test it.
     */
    private Callback callback;
    private SimpleBluetoothStateListener bluetoothStateListener;

    private final InternalProximityListener proximityListener = new InternalProximityListener() {
        @Override
        public void onScanStart() {
            // The field is read once into a local, so a stopScanning that nulls it between the
            // check and the call cannot cause a NullPointerException.
            Callback current = callback;
            if (current != null) {
                current.onScanStarted();
            }
        }

        @Override
        public void onScanStop() {
            //no-op
        }

        @Override
        public void onEvent(BluetoothDeviceEvent event) {
            Callback current = callback;
            if (current != null) {
                dispatch(current, event);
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

    public BulkProximityScannerImpl(ProximityManagerFactory proximityManagerFactory,
                                    ApplicationSettings settings) {
        this.proximityManagerFactory = proximityManagerFactory;
        this.settings = settings;
    }

    @Override
    public synchronized void startScanning(Callback callback) {
        // Replaces any earlier callback, so a restarted scan reports only to the new one.
        this.callback = callback;
        final ProximityManager manager = getProximityManager();
        // The ready callback may run later. It gets this manager so that startScan can compare it
        // with the field at that time.
        manager.connect(() -> startScan(manager));
    }

    @Override
    public synchronized void stopScanning() {
        // The callback is cleared before the scan ends, so events that are still being delivered
        // are dropped.
        callback = null;
        // The manager is null until the first startScanning, and finishScan is only called while a
        // scan runs.
        if (proximityManager != null && proximityManager.isScanning()) {
            proximityManager.finishScan();
        }
    }

    @Override
    public synchronized boolean isScanning() {
        return proximityManager != null && proximityManager.isScanning();
    }

    @Override
    public synchronized void setBluetoothStateListener(SimpleBluetoothStateListener listener) {
        // The previous listener is unregistered first, so this scanner has at most one listener in
        // the factory; passing null only unregisters.
        if (bluetoothStateListener != null) {
            proximityManagerFactory.removeBluetoothStateListener(bluetoothStateListener);
        }
        bluetoothStateListener = listener;
        if (listener != null) {
            proximityManagerFactory.addBluetoothStateListener(listener);
        }
    }

    @Override
    public synchronized void onPause() {
        stopScanning();
        if (proximityManager != null) {
            // Only disconnects; the manager is kept, so the next startScanning connects the same
            // instance again.
            proximityManager.disconnect();
        }
        // Goes through the setter so the factory also forgets the listener.
        setBluetoothStateListener(null);
    }

    /**
     * The factory's create runs only on the first call, and this file never reassigns the field
     * afterwards, so the manager keeps the cloud client it was made with.
     */
    private ProximityManager getProximityManager() {
        if (proximityManager == null) {
            proximityManager = proximityManagerFactory.create();
        }
        return proximityManager;
    }

    /**
     * Runs once the scanning service is ready. Nothing starts when the scan was stopped in the
     * meantime or the manager was replaced.
     */
    private synchronized void startScan(ProximityManager manager) {
        if (callback == null || manager != proximityManager) {
            return;
        }
        manager.initializeScan(buildScanContext(), proximityListener);
    }

    /**
     * Read at every start, so a changed force-scan setting applies to the next scan.
     */
    private ScanContext buildScanContext() {
        // A true setting gives MINIMAL; false gives DISABLED.
        ForceScanConfiguration forceScanConfiguration = settings.isForceScanEnabled()
                ? ForceScanConfiguration.MINIMAL : ForceScanConfiguration.DISABLED;
        return new ScanContext.Builder()
                .observedProfiles(EnumSet.of(DeviceProfile.IBEACON, DeviceProfile.EDDYSTONE,
                        DeviceProfile.KONTAKT_SECURE))
                .forceScanConfiguration(forceScanConfiguration)
                .deviceUpdateCallbackInterval(UPDATE_INTERVAL_MILLIS)
                .scanMode(ScanMode.LOW_LATENCY)
                .scanPeriod(ScanPeriod.RANGING)
                .build();
    }

    /**
     * Discoveries and losses are sent one call per device: a DEVICE_LOST event listing three
     * devices gives three onDeviceLost calls. An update is sent as one call with a new ArrayList
     * rather than the event's own list. Other event types are dropped.
     */
    private static void dispatch(Callback callback, BluetoothDeviceEvent event) {
        List<RemoteBluetoothDevice> devices = event.getDeviceList();
        switch (event.getEventType()) {
            case DEVICE_DISCOVERED:
                for (RemoteBluetoothDevice device : devices) {
                    callback.onDeviceDiscovered(device);
                }
                break;
            case DEVICES_UPDATE:
                callback.onDevicesUpdated(new ArrayList<>(devices));
                break;
            case DEVICE_LOST:
                for (RemoteBluetoothDevice device : devices) {
                    callback.onDeviceLost(device);
                }
                break;
            default:
                break;
        }
    }
}
