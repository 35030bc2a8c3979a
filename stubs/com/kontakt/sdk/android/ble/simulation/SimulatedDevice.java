/**
 * Stand-in for one Bluetooth device's hardware and firmware: its identity, radio values and frames
 * (read from the device file, see DeviceRegistry) and its mutable state (configuration, firmware
 * revision, last processed token, clock). Scans take advertisements from it; connections read from
 * it and write to it, and it answers as the device would. Methods are synchronized, as callers may
 * run on the main thread or a worker.
 */
package com.kontakt.sdk.android.ble.simulation;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kontakt.sdk.android.ble.connection.KontaktDeviceServiceStore;
import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.BeaconDevice;
import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.diagnostics.networks.VisibleNetworkAuthorizationMode;
import com.kontakt.sdk.android.ble.image_streaming.RecognitionBox;
import com.kontakt.sdk.android.ble.security.SecureMessages;
import com.kontakt.sdk.android.ble.spec.KontaktLocation;
import com.kontakt.sdk.android.ble.spec.KontaktTelemetry;
import com.kontakt.sdk.android.ble.spec.PeopleDetectionFrame;
import com.kontakt.sdk.android.common.TimestampUtil;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.Network;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class SimulatedDevice {

    /** Commands of secure requests (see SecureMessages). */
    public static final String COMMAND_READ_ALL = "READ_ALL";
    public static final String COMMAND_APPLY_CONFIG = "APPLY_CONFIG";
    public static final String COMMAND_SYNC_TIME = "SYNC_TIME";
    /** The command of a gateway's report to the cloud (see CloudUplink). */
    public static final String COMMAND_REPORT = "REPORT";

    /** Diagnostics commands written to the diagnostics characteristic. */
    public static final byte DIAGNOSTICS_LIST_NETWORKS = 0;
    public static final byte DIAGNOSTICS_REPORT = 1;

    /** Columns of a streamed image. */
    public static final int IMAGE_COLUMNS = 80;

    private static final Gson GSON = new Gson();

    private final String uniqueId;
    private final String address;
    private final Model model;
    private final String password;
    private final String defaultName;
    private final int rssi;
    private final int batteryLevel;
    private final int measuredPower;
    private final String telemetryJson;
    private final KontaktLocation location;
    private final PeopleDetectionFrame peopleDetectionFrame;
    private final List<JsonObject> networks;
    private final JsonObject diagnostics;
    private final JsonObject image;

    private Config config;
    private String firmware;
    private int lastProcessedToken;
    private long timeSyncedAtSeconds = -1;

    private SimulatedDevice(JsonObject json) {
        this.uniqueId = requiredString(json, "uniqueId");
        this.address = requiredString(json, "mac");
        this.model = Model.fromString(string(json, "model", null));
        this.password = string(json, "password", "");
        this.defaultName = string(json, "name", null);
        this.rssi = integer(json, "rssi", -70);
        this.batteryLevel = integer(json, "batteryLevel", -1);
        this.measuredPower = integer(json, "measuredPower", BaseDevice.DEFAULT_MEASURED_POWER);
        this.firmware = string(json, "firmware", null);
        this.lastProcessedToken = integer(json, "lastProcessedToken", 0);
        this.telemetryJson = json.has("telemetry") ? json.get("telemetry").toString() : null;
        this.location = json.has("location")
                ? new KontaktLocation(json.getAsJsonObject("location").get("localTimeMs").getAsLong()) : null;
        this.peopleDetectionFrame = json.has("peopleDetection")
                ? peopleDetectionFrameOf(json.getAsJsonObject("peopleDetection")) : null;
        this.networks = new ArrayList<>();
        if (json.has("networks")) {
            for (JsonElement network : json.getAsJsonArray("networks")) {
                networks.add(network.getAsJsonObject());
            }
        }
        this.diagnostics = json.has("diagnostics") ? json.getAsJsonObject("diagnostics") : null;
        this.image = json.has("image") ? json.getAsJsonObject("image") : null;
        Config fileConfig = json.has("config") ? GSON.fromJson(json.get("config"), Config.class) : null;
        this.config = fileConfig != null ? fileConfig : new Config.Builder().build();
    }

    static SimulatedDevice fromJson(JsonObject json) {
        return new SimulatedDevice(json);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getAddress() {
        return address;
    }

    public Model getModel() {
        return model;
    }

    public synchronized String getFirmware() {
        return firmware;
    }

    /** The revision after a firmware update. */
    public synchronized void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public boolean isPassword(String candidate) {
        return password.equals(candidate);
    }

    public synchronized int getLastProcessedToken() {
        return lastProcessedToken;
    }

    /** When the device's clock was last set, in Unix seconds; -1 when never. */
    public synchronized long getTimeSyncedAtSeconds() {
        return timeSyncedAtSeconds;
    }

    /** A copy of the current configuration, with the device's unique id. */
    public synchronized Config getConfig() {
        JsonObject json = GSON.toJsonTree(config).getAsJsonObject();
        json.addProperty("uniqueId", uniqueId);
        return GSON.fromJson(json, Config.class);
    }

    /**
     * Takes every setting the written config sets; the others keep their values. A gateway given a
     * network it can join (one of its networks, right name and password) joins it and reports to
     * the cloud (CloudUplink); given one it can't join, it is offline.
     */
    public synchronized void applyConfig(Config written) {
        config.applyConfig(written);
        Network wifi = written.getGatewayNetwork();
        for (JsonObject network : networks) {
            if (wifi != null && string(network, "ssid", "").equals(wifi.getName())
                    && string(network, "password", "").equals(wifi.getPassword() == null ? "" : wifi.getPassword())) {
                CloudUplink.join(this);
                return;
            }
        }
        if (wifi != null) {
            CloudUplink.leave(this);
        }
    }

    /** What a gateway online sends the cloud: its signed answer to a report command. */
    synchronized String report() {
        return response(COMMAND_REPORT, SecureMessages.CODE_OK, null);
    }

    /** The advertised name: the configured one, else the file's. */
    public synchronized String getName() {
        return config.getName() != null ? config.getName() : defaultName;
    }

    /** The profiles the configuration turns on; only KONTAKT_SECURE when it names none. */
    public synchronized Set<DeviceProfile> getAdvertisedProfiles() {
        List<DeviceProfile> profiles = config.getProfiles();
        if (profiles == null || profiles.isEmpty()) {
            return EnumSet.of(DeviceProfile.KONTAKT_SECURE);
        }
        return EnumSet.copyOf(profiles);
    }

    /** What a scan hears from the device in one profile at the given time (milliseconds). */
    public synchronized BaseDevice advertisement(DeviceProfile profile, long timestamp) {
        BaseDevice.Values values = new BaseDevice.Values();
        values.address = address;
        values.uniqueId = uniqueId;
        values.name = getName();
        values.model = model;
        values.firmwareVersion = firmware;
        values.batteryPower = batteryLevel;
        values.rssi = rssi;
        values.txPower = config.getTxPower() == null ? -1 : config.getTxPower();
        values.measuredPower = measuredPower;
        values.timestamp = timestamp;
        values.shuffled = config.isShuffled();
        switch (profile) {
            case IBEACON:
                return new BeaconDevice(values, config.getProximity(),
                        config.getMajor() == null ? -1 : config.getMajor(),
                        config.getMinor() == null ? -1 : config.getMinor());
            case EDDYSTONE:
                return new EddystoneDevice(values, config.getNamespace(), config.getInstanceId(), config.getUrl());
            default:
                KontaktTelemetry telemetry = telemetryJson == null ? null : KontaktTelemetry.fromJson(telemetryJson);
                return new SecureProfile(values, telemetry, location, peopleDetectionFrame);
        }
    }

    /**
     * Carries out a secure request (see SecureMessages) and returns the signed response. A request
     * not signed with the password, naming another device or reusing a token is refused with the
     * matching response code; text that is no request throws IllegalArgumentException.
     */
    public synchronized String handleSecureRequest(String request) {
        JsonObject payload = SecureMessages.readPayload(request);
        String command = payload.has("command") ? payload.get("command").getAsString()
                : payload.has("config") ? COMMAND_APPLY_CONFIG : COMMAND_READ_ALL;
        Integer token = payload.has("token") ? payload.get("token").getAsInt() : null;
        int code;
        if (!SecureMessages.isSignedWith(request, password)) {
            code = SecureMessages.CODE_UNAUTHORIZED;
        } else if (payload.has("uniqueId") && !uniqueId.equals(payload.get("uniqueId").getAsString())) {
            code = SecureMessages.CODE_WRONG_DEVICE;
        } else if (token != null && token <= lastProcessedToken) {
            code = SecureMessages.CODE_TOKEN_REUSED;
        } else {
            code = SecureMessages.CODE_OK;
            if (token != null) {
                lastProcessedToken = token;
            }
            if (COMMAND_APPLY_CONFIG.equals(command) && payload.has("config")) {
                applyConfig(GSON.fromJson(payload.get("config"), Config.class));
            } else if (COMMAND_SYNC_TIME.equals(command)) {
                timeSyncedAtSeconds = TimestampUtil.currentTimeSeconds();
            } else if (!COMMAND_READ_ALL.equals(command) && !COMMAND_APPLY_CONFIG.equals(command)) {
                throw new IllegalArgumentException("Unknown command: " + command);
            }
        }
        return response(command, code, token);
    }

    /** Sets the clock when the password is right; returns the signed response, or null when refused. */
    public synchronized String syncTime(String candidatePassword) {
        if (!isPassword(candidatePassword)) {
            return null;
        }
        timeSyncedAtSeconds = TimestampUtil.currentTimeSeconds();
        return response(COMMAND_SYNC_TIME, SecureMessages.CODE_OK, null);
    }

    /**
     * Applies a plain config authorized by the password (the old gateways' way); returns the signed
     * response, or null when the password is wrong.
     */
    public synchronized String applyAuthorizedConfig(Config written, String candidatePassword) {
        if (!isPassword(candidatePassword)) {
            return null;
        }
        applyConfig(written);
        return response(COMMAND_APPLY_CONFIG, SecureMessages.CODE_OK, null);
    }

    private String response(String command, int code, Integer token) {
        JsonObject payload = new JsonObject();
        payload.addProperty("command", command);
        payload.addProperty("uniqueId", uniqueId);
        payload.addProperty("code", code);
        if (token != null) {
            payload.addProperty("token", token);
        }
        payload.addProperty("timestamp", TimestampUtil.currentTimeSeconds());
        payload.addProperty("firmware", firmware);
        payload.add("config", GSON.toJsonTree(getConfig()));
        return SecureMessages.sign(payload, password);
    }

    /** The Wi-Fi networks a gateway sees, as the old gateways report them. */
    public List<Network> getNetworks() {
        List<Network> result = new ArrayList<>();
        for (JsonObject network : networks) {
            VisibleNetworkAuthorizationMode mode = authorizationModeOf(network);
            result.add(new Network.Builder()
                    .name(string(network, "ssid", ""))
                    .signalStrength(integer(network, "rssi", 0))
                    .type(networkTypesOf(mode))
                    .isSecure(mode != VisibleNetworkAuthorizationMode.OPEN)
                    .build());
        }
        return result;
    }

    /** True when the device offers the diagnostics service ("diagnostics" in its entry). */
    public boolean hasDiagnostics() {
        return diagnostics != null;
    }

    /** The GATT services of the device, as a connection discovers them. */
    @SuppressWarnings("deprecation")
    public List<BluetoothGattService> createGattServices() {
        List<BluetoothGattService> services = new ArrayList<>();
        if (hasDiagnostics()) {
            BluetoothGattService service = new BluetoothGattService(KontaktDeviceServiceStore.DIAGNOSTICS_SERVICE,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(
                    KontaktDeviceServiceStore.DIAGNOSTICS_NOTIFICATIONS_CHARACTERISTIC,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            characteristic.addDescriptor(new BluetoothGattDescriptor(KontaktDeviceServiceStore.CLIENT_CHARACTERISTIC_CONFIG,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            service.addCharacteristic(characteristic);
            services.add(service);
        }
        return services;
    }

    /**
     * The notification frames a diagnostics command makes the device send: for
     * DIAGNOSTICS_REPORT one frame per report value (no RSSI frame for a network that is not
     * visible), for DIAGNOSTICS_LIST_NETWORKS one frame per visible network. A frame is [payload
     * length, command byte, payload...]; a network payload is [RSSI + 255, authorization mode
     * index, SSID bytes..., channel, 0].
     */
    public List<byte[]> diagnosticsFrames(byte command) {
        List<byte[]> frames = new ArrayList<>();
        if (command == DIAGNOSTICS_REPORT && diagnostics != null) {
            frames.add(frame(1, flag("apiConnection")));
            frames.add(frame(2, flag("eventCollectConnection")));
            frames.add(frame(3, ipAddressBytes(string(diagnostics, "ipAddress", "0.0.0.0"))));
            frames.add(frame(4, flag("timeSynchronized")));
            frames.add(frame(5, flag("connectedToWifi")));
            frames.add(frame(6, flag("connectedToFallbackNetwork")));
            frames.add(frame(7, flag("mainNetworkVisible")));
            if (bool(diagnostics, "mainNetworkVisible")) {
                frames.add(frame(8, new byte[]{rssiByte(integer(diagnostics, "mainNetworkRssi", 0))}));
            }
            frames.add(frame(9, flag("fallbackNetworkVisible")));
            if (bool(diagnostics, "fallbackNetworkVisible")) {
                frames.add(frame(10, new byte[]{rssiByte(integer(diagnostics, "fallbackNetworkRssi", 0))}));
            }
            frames.add(frame(12, flag("provisioningDone")));
        } else if (command == DIAGNOSTICS_LIST_NETWORKS) {
            for (JsonObject network : networks) {
                byte[] ssid = string(network, "ssid", "").getBytes(StandardCharsets.UTF_8);
                byte[] payload = new byte[ssid.length + 4];
                payload[0] = rssiByte(integer(network, "rssi", 0));
                payload[1] = (byte) authorizationModeOf(network).ordinal();
                System.arraycopy(ssid, 0, payload, 2, ssid.length);
                payload[ssid.length + 2] = (byte) integer(network, "channel", 0);
                frames.add(frame(DIAGNOSTICS_LIST_NETWORKS, payload));
            }
        }
        return frames;
    }

    /** True when the device can stream an image ("image" in its entry). */
    public boolean hasImage() {
        return image != null;
    }

    public byte[] getImageRaw() {
        return imageBytes("raw");
    }

    public byte[] getImageCalibration() {
        return imageBytes("calibration");
    }

    public List<RecognitionBox> getRecognitionBoxes() {
        List<RecognitionBox> boxes = new ArrayList<>();
        if (image != null && image.has("recognitionBoxes")) {
            for (JsonElement element : image.getAsJsonArray("recognitionBoxes")) {
                JsonObject box = element.getAsJsonObject();
                boxes.add(new RecognitionBox(integer(box, "x", 0), integer(box, "y", 0),
                        integer(box, "width", 0), integer(box, "height", 0)));
            }
        }
        return Collections.unmodifiableList(boxes);
    }

    private byte[] imageBytes(String member) {
        if (image == null || !image.has(member)) {
            return new byte[0];
        }
        return Base64.getDecoder().decode(image.get(member).getAsString());
    }

    private byte[] flag(String member) {
        return new byte[]{(byte) (bool(diagnostics, member) ? 1 : 0)};
    }

    private static byte[] frame(int command, byte[] payload) {
        byte[] frame = new byte[payload.length + 2];
        frame[0] = (byte) payload.length;
        frame[1] = (byte) command;
        System.arraycopy(payload, 0, frame, 2, payload.length);
        return frame;
    }

    /** The byte RssiUtil reads back: 0 stays 0, otherwise RSSI + 255 (e.g. -55 gives 200). */
    private static byte rssiByte(int rssi) {
        return (byte) (rssi == 0 ? 0 : rssi + 255);
    }

    private static byte[] ipAddressBytes(String ipAddress) {
        String[] parts = ipAddress.split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("Not an IPv4 address: " + ipAddress);
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    private static VisibleNetworkAuthorizationMode authorizationModeOf(JsonObject network) {
        String name = string(network, "authorizationMode", "OPEN");
        return VisibleNetworkAuthorizationMode.valueOf(name);
    }

    private static Set<Network.Type> networkTypesOf(VisibleNetworkAuthorizationMode mode) {
        switch (mode) {
            case WEP:
                return EnumSet.of(Network.Type.WEP);
            case WPA_PSK:
                return EnumSet.of(Network.Type.WPA_PSK);
            case WPA_WPA2_PSK:
                return EnumSet.of(Network.Type.WPA_PSK, Network.Type.WPA2_PSK);
            case WPA2_ENTERPRISE:
                return EnumSet.of(Network.Type.WPA2_ENTERPRISE);
            case WPA2_PSK:
            case WPA3_PSK:
            case WPA2_WPA3_PSK:
                return EnumSet.of(Network.Type.WPA2_PSK);
            default:
                return EnumSet.noneOf(Network.Type.class);
        }
    }

    private static PeopleDetectionFrame peopleDetectionFrameOf(JsonObject json) {
        return new PeopleDetectionFrame(integer(json, "peopleCount", 0), integer(json, "secondsSinceDetection", 0),
                integers(json, "xs"), integers(json, "ys"));
    }

    private static List<Integer> integers(JsonObject json, String member) {
        List<Integer> values = new ArrayList<>();
        if (json.has(member)) {
            JsonArray array = json.getAsJsonArray(member);
            for (JsonElement element : array) {
                values.add(element.getAsInt());
            }
        }
        return values;
    }

    private static String requiredString(JsonObject json, String member) {
        if (!json.has(member) || json.get(member).isJsonNull()) {
            throw new IllegalArgumentException("Device entry without \"" + member + "\": " + json);
        }
        return json.get(member).getAsString();
    }

    private static String string(JsonObject json, String member, String fallback) {
        return json.has(member) && !json.get(member).isJsonNull() ? json.get(member).getAsString() : fallback;
    }

    private static int integer(JsonObject json, String member, int fallback) {
        return json.has(member) && !json.get(member).isJsonNull() ? json.get(member).getAsInt() : fallback;
    }

    private static boolean bool(JsonObject json, String member) {
        return json.has(member) && !json.get(member).isJsonNull() && json.get(member).getAsBoolean();
    }

    @Override
    public String toString() {
        return "SimulatedDevice{" + uniqueId + ", " + address + ", " + model + "}";
    }
}
