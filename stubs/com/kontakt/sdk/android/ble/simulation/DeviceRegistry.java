/**
 * Stand-in for the Bluetooth radio's surroundings: the nearby devices that the replacement beacon
 * SDK scans and connects to, since there is no Bluetooth hardware. They are read from a JSON file
 * whose path the system property kontakt.devices.file names; without the property there are no
 * devices. The devices' state (configuration, firmware, tokens) is kept here in memory, so a write
 * through a connection shows in the next scan or read. Everything that uses the registry runs on
 * the Android main looper, which Robolectric's scheduler drives.
 *
 * <p>The file holds an array of devices, or an object whose "devices" member is that array:
 * <pre>
 * {"devices": [{
 *   "uniqueId": "Ab12", "mac": "AA:BB:CC:DD:EE:01", "name": "Kontakt", "model": "SMART_BEACON_3",
 *   "firmware": "4.1", "password": "secret", "rssi": -60, "batteryLevel": 87,
 *   "measuredPower": -59, "lastProcessedToken": 0,
 *   "config": {"profiles": ["IBEACON", "EDDYSTONE", "KONTAKT_SECURE"],
 *              "proximity": "f7826da6-4fa2-4e98-8024-bc5b71e0893e", "major": 1, "minor": 2,
 *              "namespace": "f7826da6bc5b71e0893e", "instanceId": "6b6f6e74616b", "url": "https://example.com",
 *              "txPower": 3, "interval": 350, "shuffled": false},
 *   "telemetry": {"timestamp": 1700000000, "batteryLevel": 87, "temperature": 21,
 *                 "acceleration": {"x": 0, "y": 0, "z": 64}},
 *   "location": {"localTimeMs": 1700000000000},
 *   "peopleDetection": {"peopleCount": 2, "secondsSinceDetection": 5, "xs": [10, 40], "ys": [20, 60]},
 *   "networks": [{"ssid": "Office", "rssi": -55, "authorizationMode": "WPA2_PSK", "channel": 6,
 *                 "password": "office-pass"}],
 *   "diagnostics": {"apiConnection": true, "eventCollectConnection": true, "ipAddress": "10.0.0.7",
 *                   "timeSynchronized": true, "connectedToWifi": true, "connectedToFallbackNetwork": false,
 *                   "mainNetworkVisible": true, "mainNetworkRssi": -55, "fallbackNetworkVisible": true,
 *                   "fallbackNetworkRssi": -70, "provisioningDone": true},
 *   "image": {"raw": "base64 of 12800 bytes", "calibration": "base64 of 12800 bytes",
 *             "recognitionBoxes": [{"x": 10, "y": 20, "width": 5, "height": 8}]}
 * }]}
 * </pre>
 * Only uniqueId and mac are required. "config" is the Config model's JSON (its field names); its
 * "profiles" choose what the device advertises (only KONTAKT_SECURE when absent), and its name
 * replaces the top-level one. "telemetry" uses KontaktTelemetry's field names, "diagnostics" the
 * DiagnosticsReport's ones; a gateway has the diagnostics GATT service only when "diagnostics" is
 * given (even as {}). "networks" are the Wi-Fi networks a gateway sees; authorizationMode is a
 * VisibleNetworkAuthorizationMode name; a gateway given one of them with its password (none when
 * absent) joins it and reports to the cloud (CloudUplink). "image" makes the device a camera that can stream: raw and
 * calibration are 80 columns of 16-bit little-endian readings. A firmware image given to
 * updateFirmware starts with a line naming its version (e.g. "4.2\n...").
 *
 * <p>Secure requests and responses use the stand-in format of
 * com.kontakt.sdk.android.ble.security.SecureMessages, signed with the device's password.
 */
package com.kontakt.sdk.android.ble.simulation;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DeviceRegistry {

    /** The system property that names the device file. */
    public static final String DEVICES_FILE_PROPERTY = "kontakt.devices.file";

    private static DeviceRegistry instance;
    private static String loadedPath;

    private final List<SimulatedDevice> devices;

    private DeviceRegistry(List<SimulatedDevice> devices) {
        this.devices = Collections.unmodifiableList(devices);
    }

    /**
     * The registry of the file the property names now. The file is read once and its devices are
     * kept until the property names another file or reload() is called.
     */
    public static synchronized DeviceRegistry get() {
        String path = System.getProperty(DEVICES_FILE_PROPERTY);
        if (instance == null || !Objects.equals(path, loadedPath)) {
            instance = load(path);
            loadedPath = path;
        }
        return instance;
    }

    /** Forgets the devices' state; the next get() reads the file again. */
    public static synchronized void reload() {
        instance = null;
        loadedPath = null;
    }

    private static DeviceRegistry load(String path) {
        if (path == null || path.isEmpty()) {
            return new DeviceRegistry(new ArrayList<>());
        }
        String text;
        try {
            text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the device file " + path + " named by "
                    + DEVICES_FILE_PROPERTY, e);
        }
        JsonElement root = JsonParser.parseString(text);
        JsonArray array = root.isJsonArray() ? root.getAsJsonArray()
                : root.getAsJsonObject().getAsJsonArray("devices");
        List<SimulatedDevice> devices = new ArrayList<>();
        if (array != null) {
            for (JsonElement element : array) {
                devices.add(SimulatedDevice.fromJson(element.getAsJsonObject()));
            }
        }
        return new DeviceRegistry(devices);
    }

    /** All devices in the file's order. */
    public List<SimulatedDevice> getDevices() {
        return devices;
    }

    /** The device with this MAC address (any case), or null. */
    public SimulatedDevice findByAddress(String address) {
        if (address == null) {
            return null;
        }
        for (SimulatedDevice device : devices) {
            if (device.getAddress().equalsIgnoreCase(address)) {
                return device;
            }
        }
        return null;
    }

    public SimulatedDevice findByUniqueId(String uniqueId) {
        if (uniqueId == null) {
            return null;
        }
        for (SimulatedDevice device : devices) {
            if (device.getUniqueId().equals(uniqueId)) {
                return device;
            }
        }
        return null;
    }

    /** Looks the device up by its address, or by its unique id when it has no address. */
    public SimulatedDevice find(RemoteBluetoothDevice device) {
        if (device == null) {
            return null;
        }
        return device.getAddress() != null ? findByAddress(device.getAddress()) : findByUniqueId(device.getUniqueId());
    }
}
