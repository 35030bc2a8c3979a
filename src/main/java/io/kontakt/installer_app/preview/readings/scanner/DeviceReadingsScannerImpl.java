/*
 * Watches Bluetooth advertisements through the Kontakt SDK proximity manager and reports telemetry
 * for one device chosen by unique ID. The constructor builds the manager and registers three
 * listeners: iBeacon, Eddystone and secure profile. Each listener handles both first discovery and
 * periodic updates and passes devices to handleDevice or handleProfile. Those handlers drop every
 * device whose unique ID differs from the stored one and pass a TelemetryReadings to the callback.
 * setUniqueId must be called before any advertisement arrives, and startScanning must supply the
 * callback, because both handlers dereference these fields.
 */
package io.kontakt.installer_app.preview.readings.scanner;

import android.content.Context;

import com.kontakt.sdk.android.ble.configuration.ForceScanConfiguration;
import com.kontakt.sdk.android.ble.configuration.ScanMode;
import com.kontakt.sdk.android.ble.configuration.ScanPeriod;
import com.kontakt.sdk.android.ble.manager.ProximityManager;
import com.kontakt.sdk.android.ble.manager.ProximityManagerFactory;
import com.kontakt.sdk.android.ble.manager.listeners.EddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.IBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleEddystoneListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleIBeaconListener;
import com.kontakt.sdk.android.ble.manager.listeners.simple.SimpleSecureProfileListener;
import com.kontakt.sdk.android.ble.spec.KontaktLocation;
import com.kontakt.sdk.android.ble.spec.KontaktTelemetry;
import com.kontakt.sdk.android.ble.spec.PeopleDetectionFrame;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.IBeaconRegion;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;
import com.kontakt.sdk.android.common.profile.IEddystoneNamespace;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SecureProfileUtils;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.readings.model.TelemetryReadings;
import io.kontakt.installer_app.settings.ApplicationSettings;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DeviceReadingsScannerImpl implements DeviceReadingsScanner {
    private final ApplicationSettings applicationSettings;
    private final ProximityManager proximityManager;

    /**
     * The target device's ID is compared with equals against each device's ID, so a null value
     * makes the first reported device throw. It can be changed while scanning and takes effect on
     * the next report.
     */
    private String uniqueId;
    /**
     * Set by startScanning and invoked for every matching device. While the manager is already
     * scanning, a new start does not replace it.
     */
    private Callback callback;

    /**
     * Discovery and batch updates both go through the same filter, so a target device is reported
     * again on every update, not just once.
     */
    private final IBeaconListener iBeaconListener = new SimpleIBeaconListener() {
        @Override
        public void onIBeaconDiscovered(IBeaconDevice iBeacon, IBeaconRegion region) {
            handleDevice(iBeacon);
        }

        @Override
        public void onIBeaconsUpdated(List<IBeaconDevice> iBeacons, IBeaconRegion region) {
            handleDevices(iBeacons);
        }
    };

    private final EddystoneListener eddystoneListener = new SimpleEddystoneListener() {
        @Override
        public void onEddystoneDiscovered(IEddystoneDevice eddystone, IEddystoneNamespace namespace) {
            handleDevice(eddystone);
        }

        @Override
        public void onEddystonesUpdated(List<IEddystoneDevice> eddystones, IEddystoneNamespace namespace) {
            handleDevices(eddystones);
        }
    };

    private final SecureProfileListener secureProfileListener = new SimpleSecureProfileListener() {
        @Override
        public void onProfileDiscovered(ISecureProfile profile) {
            handleProfile(profile);
        }

        @Override
        public void onProfilesUpdated(List<ISecureProfile> profiles) {
            handleProfiles(profiles);
        }
    };

    /**
     * The scanner is configured only here, with the settings that hold at construction, so a later
     * change to the force-scan setting does not reach this instance.
     */
    public DeviceReadingsScannerImpl(ApplicationSettings applicationSettings, Context context, ApiClient client) {
        this.applicationSettings = applicationSettings;

        proximityManager = ProximityManagerFactory.create(context, client.getCloud());
        configureScanner();
    }

    /**
     * For iBeacon and Eddystone devices only model, ID, battery and RSSI are filled in. No sensor
     * fields are set.
     */
    private void handleDevice(RemoteBluetoothDevice device) {
        if (!uniqueId.equals(device.getUniqueId())) {
            return;
        }

        TelemetryReadings readings = new TelemetryReadings.Builder(device.getModel())
                .setDeviceName(device.getUniqueId())
                .setBatteryLevel(device.getBatteryPower())
                .setRssi(device.getRssi())
                .build();

        callback.onReadings(device, readings);
    }

    /**
     * Each matching device in the list produces its own callback. Entries that do not match are
     * skipped without notice.
     */
    private void handleDevices(List<? extends RemoteBluetoothDevice> devices) {
        for (RemoteBluetoothDevice device : devices) {
            handleDevice(device);
        }
    }

    /**
     * Telemetry, location and people-detection data are each optional and are applied in that
     * order, so later sources overwrite fields that earlier ones set.
     */
    private void handleProfile(ISecureProfile profile) {
        // Profiles whose model could not be identified are dropped even if their ID matches.
        if (profile.getModel() == Model.UNKNOWN) {
            return;
        }

        if (!uniqueId.equals(profile.getUniqueId())) {
            return;
        }

        TelemetryReadings.Builder builder = new TelemetryReadings.Builder(profile.getModel())
                .setDeviceName(profile.getUniqueId())
                .setBatteryLevel(profile.getBatteryLevel())
                .setRssi(profile.getRssi());

        // Null when the advertisement carried no telemetry. In that case only the base fields are
        // set.
        KontaktTelemetry telemetry = profile.getTelemetry();
        if (telemetry != null) {
            builder.setAcceleration(telemetry.getAcceleration())
                    .setAccelerationMg(telemetry.getSensitivity())
                    .setTemperature(telemetry.getTemperature())
                    .setHumidity(telemetry.getLightSensor())
                    .setMemoryUsage(telemetry.getHumidity())
                    .setAdvertisingInterval(telemetry.getLastDoubleTap())
                    .setSampleInterval(telemetry.getLastThreshold())
                    .setTelemetryInterval(telemetry.getLastSingleClick())
                    .setCounter(telemetry.getSingleClickCount())
                    .setUptimeHours(telemetry.getUptime())
                    .setChargeLevel(telemetry.getSystemLoad())
                    .setGatewayLoad(telemetry.getBleScans())
                    .setGatewayPackets(telemetry.getWifiScans())
                    .setGatewayErrors(telemetry.getBleDevices())
                    .setGatewayRetries(telemetry.getBleChannel())
                    .setMessageCount(telemetry.getCurrentMovementId())
                    .setErrorFlags(telemetry.getDefinedGpioMask())
                    .setStatusFlags(telemetry.getStateGpioMask())
                    .setPressure(telemetry.getAirPressure())
                    .setEventCount(telemetry.getLastTap())
                    .setPacketCount(telemetry.getLastDoubleClick())
                    .setError(telemetry.getError())
                    .setLoggerStatus(telemetry.getDataLoggerStatus())
                    .setLoggerPeriod(telemetry.getPirDetectionSeconds())
                    .setLastReadingId(telemetry.getSingleClickCount2())
                    .setTxPower(telemetry.getAirQuality())
                    .setLastEventId(telemetry.getRoomNumber())
                    .setSampleCount(telemetry.getOccupancy())
                    .setDelayTime(telemetry.getOccupancyDetectionTime())
                    .setCurrent(telemetry.getInCounter())
                    .setTotal(telemetry.getOutCounter())
                    .setChannel(telemetry.getInOutFrameIndex());

            // A value of -1 marks a missing timestamp, and the builder then keeps whatever it
            // already had.
            if(telemetry.getTimestamp() != -1) {
                builder.setTimestamp(telemetry.getTimestamp());
            }
        }

        // Applied after telemetry, so a valid local time replaces the telemetry timestamp.
        KontaktLocation location = profile.getLocation();
        if (location != null) {
            if (location.getLocalTimeMs() != -1) {
                long localTimeMs = location.getLocalTimeMs();
                // Converts milliseconds to seconds by integer division, so 1234567 ms becomes 1234
                // s and the remainder is dropped.
                builder.setTimestamp(localTimeMs / 1000);
            }
        }

        // Overrides the sampleCount and delayTime that telemetry set, and adds the coordinate
        // entries.
        PeopleDetectionFrame peopleDetectionFrame = profile.getPeopleDetectionFrame();
        if (peopleDetectionFrame != null) {
            builder.setSampleCount(peopleDetectionFrame.getPeopleCount())
                    .setDelayTime(peopleDetectionFrame.getSecondsSinceDetection())
                    .setEntries(peopleDetectionFrame.getXs(), peopleDetectionFrame.getYs());
        }

        // Converted so the callback receives the same device type as for iBeacon and Eddystone
        // reports.
        RemoteBluetoothDevice device = SecureProfileUtils.asRemoteBluetoothDevice(profile);

        callback.onReadings(device, builder.build());
    }

    private void handleProfiles(List<ISecureProfile> profiles) {
        for (ISecureProfile profile : profiles) {
            handleProfile(profile);
        }
    }

    /**
     * Force scan is MINIMAL when settings enable it and DISABLED otherwise. Update callbacks are
     * requested every 1000 ms, with low-latency ranging scans.
     */
    private void configureScanner() {
        ForceScanConfiguration forceScanConfig = applicationSettings.isForceScanEnabled() ?
                ForceScanConfiguration.MINIMAL : ForceScanConfiguration.DISABLED;

        proximityManager.configuration()
                .forceScanConfiguration(forceScanConfig)
                .deviceUpdateCallbackInterval(TimeUnit.SECONDS.toMillis(1))
                .scanMode(ScanMode.LOW_LATENCY)
                .scanPeriod(ScanPeriod.RANGING);

        // Listeners are registered before any connect, so the first scan already reports into the
        // handlers.
        proximityManager.setIBeaconListener(iBeaconListener);
        proximityManager.setEddystoneListener(eddystoneListener);
        proximityManager.setSecureProfileListener(secureProfileListener);
    }

    @Override
    public void startScanning(Callback callback) {
        // A second start while scanning is ignored completely, including its callback argument.
        if (proximityManager.isScanning()) {
            return;
        }

        this.callback = callback;

        // Scanning begins only after the manager's connection completes, because connect receives
        // the start as its ready callback.
        proximityManager.connect(this.proximityManager::startScanning);
    }

    @Override
    public void stopScanning() {
        // Disconnecting ends the scan but keeps the callback field, and a later startScanning
        // connects again.
        proximityManager.disconnect();
    }

    @Override
    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
