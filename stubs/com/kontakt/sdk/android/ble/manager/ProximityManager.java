/**
 * Replacement for the beacon SDK's ProximityManager, written from the callers (the secure profile,
 * readings and device details scanners): scans for nearby devices and reports them to the
 * registered listeners on the main looper. connect() readies the scanning service; startScanning()
 * (or initializeScan() with an InternalProximityListener) starts a scan with the configured
 * ScanContext; stopScanning(), finishScan() and disconnect() end it.
 *
 * <p>It stands in for Bluetooth hardware: the nearby devices are those of the device file that the
 * system property kontakt.devices.file names, kept by
 * com.kontakt.sdk.android.ble.simulation.DeviceRegistry, whose comment shows the file's format.
 * Every listening period of the scan mode (ScanMode.getListeningPeriodMillis) the scan hears each
 * device once in each profile it advertises (its config's "profiles") that the scan observes. A
 * device heard for the first time is reported as discovered; every update interval (at the
 * listening period's pace) all devices heard so far are reported as updated; a device not heard for
 * LOST_TIMEOUT_MILLIS (e.g. gone from a reloaded file) is reported as lost. Scanning with Bluetooth
 * off reports a ScanError and does not start.
 */
package com.kontakt.sdk.android.ble.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.kontakt.sdk.android.ble.configuration.ScanContext;
import com.kontakt.sdk.android.ble.connection.OnServiceReadyListener;
import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.EventType;
import com.kontakt.sdk.android.ble.discovery.secure_profile.SecureProfileEvent;
import com.kontakt.sdk.android.ble.exception.ScanError;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.InternalProximityListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.ble.simulation.SimulatedDevice;
import com.kontakt.sdk.android.ble.util.BluetoothUtils;
import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ProximityManager {

    /** A device not heard for this long is reported as lost. */
    public static final long LOST_TIMEOUT_MILLIS = 10_000;

    /** The region every iBeacon is reported in; the app sets no regions. */
    public static final IBeaconRegion EVERYWHERE = new IBeaconRegion() {
        @Override
        public String toString() {
            return "Everywhere";
        }
    };

    /** The namespace every Eddystone is reported in; the app sets no namespaces. */
    public static final IEddystoneNamespace EVERY_NAMESPACE = new IEddystoneNamespace() {
        @Override
        public String toString() {
            return "Every namespace";
        }
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = this::onTick;
    private final ScanContext.Builder configuration = new ScanContext.Builder();
    /** Devices heard in the running scan, by profile and address, in order of discovery. */
    private final Map<String, Heard> heard = new LinkedHashMap<>();

    private IBeaconListener iBeaconListener;
    private EddystoneListener eddystoneListener;
    private SecureProfileListener secureProfileListener;
    private InternalProximityListener internalListener;
    private boolean connected;
    private boolean scanning;
    private ScanContext scanContext;
    private long lastUpdateAt;

    /** The stand-in needs neither the context nor the cloud; the factory checks them. */
    ProximityManager(Context context, KontaktCloud cloud) {
    }

    /** The settings startScanning uses; changes apply to the next scan started. */
    public ScanContext.Builder configuration() {
        return configuration;
    }

    public void setIBeaconListener(IBeaconListener listener) {
        this.iBeaconListener = listener;
    }

    public void setEddystoneListener(EddystoneListener listener) {
        this.eddystoneListener = listener;
    }

    public void setSecureProfileListener(SecureProfileListener listener) {
        this.secureProfileListener = listener;
    }

    /** Readies the scanning service and then tells the listener, on the main looper. */
    public void connect(final OnServiceReadyListener listener) {
        SDKPreconditions.checkNotNull(listener, "Service ready listener is null");
        connected = true;
        handler.post(() -> {
            if (connected) {
                listener.onServiceReady();
            }
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /** Stops any scan and releases the service; connect() readies it again. */
    public void disconnect() {
        stopScanning();
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Starts a scan with the configured settings; ignored while a scan runs. */
    public void startScanning() {
        if (scanning) {
            return;
        }
        start(configuration.build());
    }

    /**
     * Starts (or restarts) a scan with the given settings that also reports its raw events to the
     * listener.
     */
    public void initializeScan(ScanContext scanContext, InternalProximityListener listener) {
        SDKPreconditions.checkNotNull(scanContext, "Scan context is null");
        stopScanning();
        this.internalListener = listener;
        start(scanContext);
    }

    /** Stops the scan started by initializeScan and forgets its listener. */
    public void finishScan() {
        stopScanning();
        internalListener = null;
    }

    public void stopScanning() {
        if (!scanning) {
            return;
        }
        scanning = false;
        handler.removeCallbacks(tick);
        heard.clear();
        if (internalListener != null) {
            internalListener.onScanStop();
        }
    }

    public boolean isScanning() {
        return scanning;
    }

    private void start(ScanContext scanContext) {
        SDKPreconditions.checkState(connected, "ProximityManager is not connected; call connect() first");
        if (!BluetoothUtils.isBluetoothEnabled()) {
            if (internalListener != null) {
                internalListener.onScanError(new ScanError("Bluetooth is disabled"));
            }
            return;
        }
        this.scanContext = scanContext;
        this.scanning = true;
        this.lastUpdateAt = SystemClock.uptimeMillis();
        heard.clear();
        if (internalListener != null) {
            internalListener.onScanStart();
        }
        handler.postDelayed(tick, scanContext.getScanMode().getListeningPeriodMillis());
    }

    private void onTick() {
        if (!scanning) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        for (SimulatedDevice device : DeviceRegistry.get().getDevices()) {
            for (DeviceProfile profile : device.getAdvertisedProfiles()) {
                if (!scanContext.getObservedProfiles().contains(profile)) {
                    continue;
                }
                BaseDevice advertisement = device.advertisement(profile, System.currentTimeMillis());
                String key = profile + "/" + device.getAddress();
                boolean discovered = !heard.containsKey(key);
                heard.put(key, new Heard(advertisement, now));
                if (discovered) {
                    reportDiscovered(advertisement);
                }
            }
        }
        long listeningPeriod = scanContext.getScanMode().getListeningPeriodMillis();
        long lostTimeout = Math.max(LOST_TIMEOUT_MILLIS, 3 * listeningPeriod);
        Iterator<Heard> entries = heard.values().iterator();
        while (entries.hasNext()) {
            Heard entry = entries.next();
            if (now - entry.heardAt >= lostTimeout) {
                entries.remove();
                reportLost(entry.device);
            }
        }
        if (scanning && now - lastUpdateAt >= scanContext.getDeviceUpdateCallbackInterval()) {
            lastUpdateAt = now;
            reportUpdates();
        }
        if (scanning) {
            handler.postDelayed(tick, listeningPeriod);
        }
    }

    private void reportDiscovered(BaseDevice device) {
        switch (device.getProfile()) {
            case IBEACON:
                if (iBeaconListener != null) {
                    iBeaconListener.onIBeaconDiscovered((IBeaconDevice) device, EVERYWHERE);
                }
                break;
            case EDDYSTONE:
                if (eddystoneListener != null) {
                    eddystoneListener.onEddystoneDiscovered((IEddystoneDevice) device, EVERY_NAMESPACE);
                }
                break;
            default:
                if (secureProfileListener != null) {
                    secureProfileListener.onProfileDiscovered((ISecureProfile) device);
                }
                break;
        }
        sendEvent(EventType.DEVICE_DISCOVERED, device.getProfile(), Collections.singletonList(device));
    }

    private void reportLost(BaseDevice device) {
        switch (device.getProfile()) {
            case IBEACON:
                if (iBeaconListener != null) {
                    iBeaconListener.onIBeaconLost((IBeaconDevice) device, EVERYWHERE);
                }
                break;
            case EDDYSTONE:
                if (eddystoneListener != null) {
                    eddystoneListener.onEddystoneLost((IEddystoneDevice) device, EVERY_NAMESPACE);
                }
                break;
            default:
                if (secureProfileListener != null) {
                    secureProfileListener.onProfileLost((ISecureProfile) device);
                }
                break;
        }
        sendEvent(EventType.DEVICE_LOST, device.getProfile(), Collections.singletonList(device));
    }

    private void reportUpdates() {
        List<IBeaconDevice> iBeacons = new ArrayList<>();
        List<IEddystoneDevice> eddystones = new ArrayList<>();
        List<ISecureProfile> profiles = new ArrayList<>();
        List<BaseDevice> beaconDevices = new ArrayList<>();
        List<BaseDevice> eddystoneDevices = new ArrayList<>();
        List<BaseDevice> profileDevices = new ArrayList<>();
        for (Heard entry : heard.values()) {
            BaseDevice device = entry.device;
            switch (device.getProfile()) {
                case IBEACON:
                    iBeacons.add((IBeaconDevice) device);
                    beaconDevices.add(device);
                    break;
                case EDDYSTONE:
                    eddystones.add((IEddystoneDevice) device);
                    eddystoneDevices.add(device);
                    break;
                default:
                    profiles.add((ISecureProfile) device);
                    profileDevices.add(device);
                    break;
            }
        }
        if (!iBeacons.isEmpty()) {
            if (iBeaconListener != null) {
                iBeaconListener.onIBeaconsUpdated(iBeacons, EVERYWHERE);
            }
            sendEvent(EventType.DEVICES_UPDATE, DeviceProfile.IBEACON, beaconDevices);
        }
        if (!eddystones.isEmpty()) {
            if (eddystoneListener != null) {
                eddystoneListener.onEddystonesUpdated(eddystones, EVERY_NAMESPACE);
            }
            sendEvent(EventType.DEVICES_UPDATE, DeviceProfile.EDDYSTONE, eddystoneDevices);
        }
        if (!profiles.isEmpty()) {
            if (secureProfileListener != null) {
                secureProfileListener.onProfilesUpdated(profiles);
            }
            sendEvent(EventType.DEVICES_UPDATE, DeviceProfile.KONTAKT_SECURE, profileDevices);
        }
    }

    private void sendEvent(EventType type, DeviceProfile profile, List<BaseDevice> devices) {
        InternalProximityListener listener = internalListener;
        if (listener == null || !scanning) {
            return;
        }
        long timestamp = System.currentTimeMillis();
        if (profile == DeviceProfile.KONTAKT_SECURE) {
            List<SecureProfile> secureProfiles = new ArrayList<>();
            for (BaseDevice device : devices) {
                secureProfiles.add((SecureProfile) device);
            }
            listener.onEvent(new SecureProfileEvent(type, secureProfiles, timestamp));
        } else {
            listener.onEvent(new BluetoothDeviceEvent(type, profile, devices, timestamp));
        }
    }

    /** The last advertisement heard from a device and when, in uptime milliseconds. */
    private static final class Heard {
        final BaseDevice device;
        final long heardAt;

        Heard(BaseDevice device, long heardAt) {
            this.device = device;
            this.heardAt = heardAt;
        }
    }
}
