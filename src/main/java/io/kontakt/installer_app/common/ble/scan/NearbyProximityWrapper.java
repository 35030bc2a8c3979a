package io.kontakt.installer_app.common.ble.scan;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;

import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanContext;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.EventType;
import com.kontakt.sdk.android.ble.discovery.secure_profile.SecureProfileEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.common.ble.broadcast.BluetoothStateChangeListener;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

/**
 * The nearby-devices scan, shared by every screen that lists nearby devices: one scan runs while
 * at least one scan listener wants it, and each listener hears its start, stop, errors and device
 * events. The devices heard in the running scan are remembered, by profile and address, so that
 * refresh can report them again and clear can make the scan report them anew. The wrapper also
 * passes Bluetooth state changes to its state listeners.
 *
 * <p>The scan observes iBeacon, Eddystone and Kontakt secure profiles in low-latency ranging, with
 * updates every second; the force-scan setting is read each time a scan starts.
 */
public class NearbyProximityWrapper implements InternalProximityListener {

    private static final long UPDATE_INTERVAL_MILLIS = TimeUnit.SECONDS.toMillis(1);

    private final ProximityManagerDelegate delegate;
    private final ApplicationSettings settings;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<InternalProximityListener> scanListeners = new CopyOnWriteArraySet<>();
    private final Set<BluetoothStateChangeListener> stateListeners = new CopyOnWriteArraySet<>();
    /** Devices heard in the running scan, keyed by profile and address, in order of discovery. */
    private final Map<String, RemoteBluetoothDevice> seenDevices = new LinkedHashMap<>();

    public NearbyProximityWrapper(ProximityManagerDelegate delegate, ApplicationSettings settings) {
        this.delegate = delegate;
        this.settings = settings;
    }

    /**
     * Adds the listener to the scan, starting the scan when it is the first one. A listener that
     * joins a running scan hears onScanStart at once and the devices at the next update.
     */
    public void startScanning(InternalProximityListener listener) {
        boolean added = scanListeners.add(listener);
        if (delegate.isScanning()) {
            if (added) {
                handler.post(listener::onScanStart);
            }
            return;
        }
        delegate.connect(this::startScan);
    }

    /**
     * Takes the listener off the scan; it hears onScanStop. The scan ends once no listener is
     * left.
     */
    public void stopScanning(InternalProximityListener listener) {
        boolean removed = scanListeners.remove(listener);
        if (removed) {
            listener.onScanStop();
        }
        if (scanListeners.isEmpty() && delegate.isScanning()) {
            delegate.finishScan();
        }
    }

    /**
     * Ends the scan for every listener; each hears onScanStop.
     */
    public void stop() {
        if (delegate.isScanning()) {
            delegate.finishScan();
        }
        scanListeners.clear();
    }

    /**
     * Forgets the scan listeners without telling them, so no later scan event reaches them. The
     * scan itself runs on until stopScanning, stop or disconnect.
     */
    public void release() {
        scanListeners.clear();
    }

    /**
     * Ends any scan and releases the scanning service; the next startScanning readies it again.
     */
    public void disconnect() {
        delegate.disconnect();
        synchronized (seenDevices) {
            seenDevices.clear();
        }
    }

    /**
     * Reports the devices heard in the running scan again, as one update per profile.
     */
    public void refresh() {
        for (BluetoothDeviceEvent event : buildUpdateEvents()) {
            dispatchEvent(event);
        }
    }

    /**
     * Forgets the devices heard so far. A running scan restarts, so every device still nearby is
     * reported as discovered again.
     */
    public void clear() {
        synchronized (seenDevices) {
            seenDevices.clear();
        }
        if (delegate.isScanning()) {
            delegate.initializeScan(buildScanContext(), this);
        }
    }

    public void addStateListener(BluetoothStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(BluetoothStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /**
     * Passes a BluetoothAdapter state (EXTRA_STATE of ACTION_STATE_CHANGED) to the state
     * listeners; other values are ignored.
     */
    public void onBluetoothStateChanged(int state) {
        for (BluetoothStateChangeListener listener : stateListeners) {
            dispatchState(listener, state);
        }
    }

    /**
     * Calls the callback of the given listener that matches a BluetoothAdapter state.
     */
    public static void dispatchState(BluetoothStateChangeListener listener, int state) {
        switch (state) {
            case BluetoothAdapter.STATE_ON:
                listener.onBluetoothConnected();
                break;
            case BluetoothAdapter.STATE_TURNING_ON:
                listener.onBluetoothConnecting();
                break;
            case BluetoothAdapter.STATE_OFF:
                listener.onBluetoothDisconnected();
                break;
            case BluetoothAdapter.STATE_TURNING_OFF:
                listener.onBluetoothDisconnecting();
                break;
            default:
                break;
        }
    }

    @Override
    public void onScanStart() {
        for (InternalProximityListener listener : scanListeners) {
            listener.onScanStart();
        }
    }

    @Override
    public void onScanStop() {
        synchronized (seenDevices) {
            seenDevices.clear();
        }
        for (InternalProximityListener listener : scanListeners) {
            listener.onScanStop();
        }
    }

    @Override
    public void onEvent(BluetoothDeviceEvent event) {
        remember(event);
        dispatchEvent(event);
    }

    @Override
    public void onScanError(ScanError scanError) {
        for (InternalProximityListener listener : scanListeners) {
            listener.onScanError(scanError);
        }
    }

    @Override
    public void onMonitoringCycleStart() {
        for (InternalProximityListener listener : scanListeners) {
            listener.onMonitoringCycleStart();
        }
    }

    @Override
    public void onMonitoringCycleStop() {
        for (InternalProximityListener listener : scanListeners) {
            listener.onMonitoringCycleStop();
        }
    }

    /**
     * Runs once the service is ready; nothing starts when every listener left in the meantime or
     * another start got there first.
     */
    private void startScan() {
        if (scanListeners.isEmpty() || delegate.isScanning()) {
            return;
        }
        synchronized (seenDevices) {
            seenDevices.clear();
        }
        delegate.initializeScan(buildScanContext(), this);
    }

    private ScanContext buildScanContext() {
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

    private void dispatchEvent(BluetoothDeviceEvent event) {
        for (InternalProximityListener listener : scanListeners) {
            listener.onEvent(event);
        }
    }

    private void remember(BluetoothDeviceEvent event) {
        synchronized (seenDevices) {
            for (RemoteBluetoothDevice device : event.getDeviceList()) {
                String key = event.getDeviceProfile() + "/" + device.getAddress();
                if (event.getEventType() == EventType.DEVICE_LOST) {
                    seenDevices.remove(key);
                } else {
                    seenDevices.put(key, device);
                }
            }
        }
    }

    /**
     * One DEVICES_UPDATE event per profile heard; secure profiles come as a SecureProfileEvent,
     * as the scan reports them.
     */
    private List<BluetoothDeviceEvent> buildUpdateEvents() {
        Map<DeviceProfile, List<RemoteBluetoothDevice>> byProfile = new LinkedHashMap<>();
        synchronized (seenDevices) {
            for (RemoteBluetoothDevice device : seenDevices.values()) {
                List<RemoteBluetoothDevice> devices = byProfile.get(device.getProfile());
                if (devices == null) {
                    devices = new ArrayList<>();
                    byProfile.put(device.getProfile(), devices);
                }
                devices.add(device);
            }
        }
        long timestamp = System.currentTimeMillis();
        List<BluetoothDeviceEvent> events = new ArrayList<>();
        for (Map.Entry<DeviceProfile, List<RemoteBluetoothDevice>> entry : byProfile.entrySet()) {
            if (entry.getKey() == DeviceProfile.KONTAKT_SECURE) {
                List<SecureProfile> profiles = new ArrayList<>();
                for (RemoteBluetoothDevice device : entry.getValue()) {
                    profiles.add((SecureProfile) device);
                }
                events.add(new SecureProfileEvent(EventType.DEVICES_UPDATE, profiles, timestamp));
            } else {
                events.add(new BluetoothDeviceEvent(EventType.DEVICES_UPDATE, entry.getKey(),
                        entry.getValue(), timestamp));
            }
        }
        return events;
    }
}
