/*
 * The cloud stand-in's memory (see CloudStub): accounts, devices with their passwords and current
 * configs, pending configs, firmwares, venues, the apps API's locations (campuses down to rooms,
 * with their sensors and gateways), telemetry reports and orders. Read once from the seed file;
 * every request then reads and changes this state only. Callers hold the CloudStub lock.
 */
package io.kontakt.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.kontakt.sdk.android.ble.security.SecureMessages;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

final class CloudState {

    /** A refused request: the HTTP status and the message sent as {"message": ...}. */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class Account {
        String email;
        String password;
        String apiKey;
        JsonObject manager;
        JsonObject company;
        /** Plans reported for the company: empty, unless a test granted some (CloudStub). */
        final List<String> plans = new ArrayList<>();
        final List<String> pushTokens = new ArrayList<>();
        /** Social identities that sign in to this account, as "Provider:token" (e.g. "Google:abc"). */
        final List<String> social = new ArrayList<>();

        String managerId() {
            return manager.get("id").getAsString();
        }

        String companyId() {
            return company.get("id").getAsString();
        }
    }

    static final class DeviceRecord {
        /** The Device as the cloud lists it (Device field names), without access and venue. */
        JsonObject json;
        String password;
        String masterPassword;
        String venueId;
        /** The highest secure token issued to or reported by the device. */
        int token;
        /** Order of the last change, for orderBy=LAST_UPDATE. */
        long updated;

        String uniqueId() {
            return json.get("uniqueId").getAsString();
        }

        String get(String key) {
            JsonElement value = json.get(key);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    static final class Pending {
        JsonObject config;
        long updated;
    }

    final List<Account> accounts = new ArrayList<>();
    final Map<String, DeviceRecord> devices = new LinkedHashMap<>();
    final Map<String, Pending> pendingConfigs = new LinkedHashMap<>();
    final Map<String, JsonObject> venues = new LinkedHashMap<>();
    final List<JsonObject> firmwares = new ArrayList<>();
    final List<JsonObject> campuses = new ArrayList<>();
    final List<JsonObject> telemetry = new ArrayList<>();
    final Map<String, JsonObject> orders = new LinkedHashMap<>();
    final Map<String, JsonObject> beamImages = new LinkedHashMap<>();
    private long clock;
    private long nextLocationId = 1;

    long tick() {
        return ++clock;
    }

    long nextLocationId() {
        return nextLocationId++;
    }

    static CloudState load(String seedFile) throws IOException {
        JsonObject seed = JsonParser.parseString(
                new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8)).getAsJsonObject();
        CloudState state = new CloudState();
        for (JsonObject json : objects(seed, "accounts")) {
            Account account = new Account();
            account.email = required(json, "email");
            account.password = required(json, "password");
            account.apiKey = required(json, "apiKey");
            for (JsonObject social : objects(json, "social")) {
                account.social.add(required(social, "provider") + ":" + required(social, "token"));
            }
            account.manager = json.getAsJsonObject("manager").deepCopy();
            account.company = json.getAsJsonObject("company").deepCopy();
            // Plans never come from the seed: every plan the app knows is a paying one.
            account.company.remove("subscriptionPlans");
            state.accounts.add(account);
        }
        for (JsonObject json : objects(seed, "venues")) {
            state.venues.put(required(json, "id"), json.deepCopy());
        }
        for (JsonObject json : objects(seed, "devices")) {
            DeviceRecord device = new DeviceRecord();
            device.json = json.deepCopy();
            device.password = take(device.json, "password");
            device.masterPassword = take(device.json, "masterPassword");
            device.venueId = take(device.json, "venueId");
            String token = take(device.json, "lastProcessedToken");
            device.token = token == null ? 0 : Integer.parseInt(token);
            device.json.remove("subscriptionPlans");
            String uniqueId = required(json, "uniqueId");
            if (!device.json.has("id")) {
                device.json.addProperty("id", UUID.nameUUIDFromBytes(uniqueId.getBytes(StandardCharsets.UTF_8)).toString());
            }
            JsonObject config = device.json.has("config") ? device.json.getAsJsonObject("config") : new JsonObject();
            config.addProperty("uniqueId", uniqueId);
            device.json.add("config", config);
            device.updated = state.tick();
            state.devices.put(uniqueId, device);
        }
        for (JsonObject json : objects(seed, "configs")) {
            Pending pending = new Pending();
            pending.config = json.deepCopy();
            pending.updated = state.tick();
            state.pendingConfigs.put(required(json, "uniqueId"), pending);
        }
        for (JsonObject json : objects(seed, "firmwares")) {
            state.firmwares.add(json.deepCopy());
        }
        for (JsonObject json : objects(seed, "orders")) {
            state.orders.put(required(json, "id"), json.deepCopy());
        }
        String firstCompany = state.accounts.isEmpty() ? null : state.accounts.get(0).companyId();
        for (JsonObject json : objects(seed, "campuses")) {
            JsonObject campus = json.deepCopy();
            if (!campus.has("companyId") && firstCompany != null) {
                campus.addProperty("companyId", firstCompany);
            }
            state.campuses.add(campus);
            state.nextLocationId = Math.max(state.nextLocationId, maxId(campus) + 1);
        }
        long now = System.currentTimeMillis();
        for (JsonObject json : objects(seed, "telemetry")) {
            JsonObject report = json.deepCopy();
            String secondsAgo = take(report, "secondsAgo");
            if (secondsAgo != null) {
                report.addProperty("timestamp", Instant.ofEpochMilli(now - Long.parseLong(secondsAgo) * 1000).toString());
            }
            Instant.parse(required(report, "timestamp"));
            state.telemetry.add(report);
        }
        return state;
    }

    // region Accounts

    Account accountByKey(String apiKey) {
        for (Account account : accounts) {
            if (account.apiKey.equals(apiKey)) {
                return account;
            }
        }
        return null;
    }

    Account accountByEmail(String email) {
        for (Account account : accounts) {
            if (account.email != null && account.email.equalsIgnoreCase(email)) {
                return account;
            }
        }
        return null;
    }

    /** The account a social sign-in (provider name, e.g. "Facebook", and its token) belongs to. */
    Account accountBySocial(String provider, String token) {
        for (Account account : accounts) {
            if (account.social.contains(provider + ":" + token)) {
                return account;
            }
        }
        return null;
    }

    /** The Manager as the cloud gives it, with its company and the company's plans. */
    JsonObject managerJson(Account account) {
        JsonObject manager = account.manager.deepCopy();
        manager.addProperty("email", account.email);
        JsonObject company = account.company.deepCopy();
        company.add("subscriptionPlans", strings(account.plans));
        manager.add("company", company);
        return manager;
    }

    /** What sign-in and registration answer: the Manager plus the account's "apiKey". */
    JsonObject credentialsJson(Account account) {
        JsonObject json = managerJson(account);
        json.addProperty("apiKey", account.apiKey);
        return json;
    }

    /**
     * Sign-up with e-mail and password, or with a social provider and its token (which then signs
     * in to the new account).
     */
    Account register(Map<String, String> form) {
        String email = form.get("email");
        boolean social = form.get("provider") != null;
        if (isBlank(form.get("firstName")) || isBlank(form.get("lastName")) || (social ? isBlank(form.get("token"))
                : email == null || !email.contains("@") || isBlank(form.get("password")))) {
            throw new Failure(422, "First name, last name and a valid e-mail and password (or provider and token)"
                    + " are required");
        }
        if (social ? accountBySocial(form.get("provider"), form.get("token")) != null : accountByEmail(email) != null) {
            throw new Failure(409, "An account with this " + (social ? "sign-in" : "e-mail") + " already exists");
        }
        JsonObject order = null;
        if (form.get("orderId") != null) {
            order = orders.get(form.get("orderId"));
            if (order == null) {
                throw new Failure(404, "Unknown order " + form.get("orderId"));
            }
            if (order.has("managerId")) {
                throw new Failure(422, "Order " + form.get("orderId") + " is already assigned");
            }
        }
        Account account = new Account();
        account.email = email;
        account.password = form.get("password");
        if (social) {
            account.social.add(form.get("provider") + ":" + form.get("token"));
        }
        account.apiKey = UUID.randomUUID().toString().replace("-", "");
        account.manager = new JsonObject();
        account.manager.addProperty("id", UUID.randomUUID().toString());
        account.manager.addProperty("uniqueId", account.apiKey.substring(0, 8));
        account.manager.addProperty("firstName", form.get("firstName"));
        account.manager.addProperty("lastName", form.get("lastName"));
        account.manager.addProperty("role", "ADMIN");
        account.company = new JsonObject();
        account.company.addProperty("id", UUID.randomUUID().toString());
        account.company.addProperty("uniqueId", account.apiKey.substring(8, 16));
        account.company.addProperty("name", form.get("companyName") != null ? form.get("companyName")
                : form.get("firstName") + " " + form.get("lastName"));
        accounts.add(account);
        if (order != null) {
            assignOrder(account, order);
        }
        return account;
    }

    // endregion

    // region Devices

    /** The caller's device, or 404. */
    DeviceRecord ownDevice(Account caller, String uniqueId) {
        DeviceRecord device = devices.get(uniqueId);
        if (device == null || !caller.managerId().equals(device.get("managerId"))) {
            throw new Failure(404, "Device not found: " + uniqueId);
        }
        return device;
    }

    List<DeviceRecord> ownDevices(Account caller) {
        List<DeviceRecord> result = new ArrayList<>();
        for (DeviceRecord device : devices.values()) {
            if (caller.managerId().equals(device.get("managerId"))) {
                result.add(device);
            }
        }
        return result;
    }

    JsonObject deviceJson(DeviceRecord device) {
        JsonObject json = device.json.deepCopy();
        json.addProperty("access", "OWNER");
        JsonObject venue = device.venueId == null ? null : venues.get(device.venueId);
        if (venue != null) {
            JsonObject copy = venue.deepCopy();
            int count = 0;
            for (DeviceRecord other : devices.values()) {
                count += device.venueId.equals(other.venueId) ? 1 : 0;
            }
            copy.addProperty("devicesCount", count);
            json.add("venue", copy);
        }
        return json;
    }

    /** Fields the cloud keeps itself; an update does not set them. */
    private static final List<String> NOT_UPDATED = Arrays.asList("id", "uniqueId", "managerId", "access",
            "actionsCount", "lastSeen", "subscriptionPlans", "config", "venue");

    void updateDevice(Account caller, JsonObject body) {
        DeviceRecord device = ownDevice(caller, string(body, "uniqueId"));
        if (body.has("venue") && body.get("venue").isJsonObject()) {
            String venueId = string(body.getAsJsonObject("venue"), "id");
            if (!venues.containsKey(venueId)) {
                throw new Failure(404, "Venue not found: " + venueId);
            }
            device.venueId = venueId;
        }
        for (Map.Entry<String, JsonElement> entry : body.entrySet()) {
            if (!NOT_UPDATED.contains(entry.getKey())) {
                device.json.add(entry.getKey(), entry.getValue());
            }
        }
        device.updated = tick();
    }

    /** The app's location upload: [{"uniqueId", "lat", "lng"}]. */
    void updateLocations(Account caller, JsonArray body) {
        List<DeviceRecord> changed = new ArrayList<>();
        for (JsonElement element : body) {
            changed.add(ownDevice(caller, string(element.getAsJsonObject(), "uniqueId")));
        }
        for (int i = 0; i < changed.size(); i++) {
            JsonObject entry = body.get(i).getAsJsonObject();
            changed.get(i).json.addProperty("latitude", string(entry, "lat"));
            changed.get(i).json.addProperty("longitude", string(entry, "lng"));
            changed.get(i).updated = tick();
        }
    }

    // endregion

    // region Configs and secure messages

    JsonObject createConfig(Account caller, String uniqueId, String deviceType, JsonObject config) {
        DeviceRecord device = ownDevice(caller, uniqueId);
        if (deviceType != null && !deviceType.equals(device.get("deviceType"))) {
            throw new Failure(400, "Device " + uniqueId + " is not a " + deviceType);
        }
        Pending pending = new Pending();
        pending.config = config.deepCopy();
        for (String key : new String[]{"secureRequest", "secureResponse", "secureResponseTime"}) {
            pending.config.remove(key);
        }
        pending.config.addProperty("uniqueId", uniqueId);
        pending.updated = tick();
        pendingConfigs.put(uniqueId, pending);
        return pending.config.deepCopy();
    }

    /**
     * A request in the device stand-in's signed format (SecureMessages), with a token above any the
     * device has seen; null config asks for a read-all.
     */
    String secureRequest(DeviceRecord device, JsonObject config) {
        JsonObject payload = new JsonObject();
        payload.addProperty("command", config == null ? "READ_ALL" : "APPLY_CONFIG");
        payload.addProperty("uniqueId", device.uniqueId());
        payload.addProperty("token", ++device.token);
        if (config != null) {
            JsonObject settings = config.deepCopy();
            settings.remove("uniqueId");
            payload.add("config", settings);
        }
        return SecureMessages.sign(payload, device.password);
    }

    /** The payload of a device's answer, checked against the device's password. */
    JsonObject readSecureResponse(DeviceRecord device, String message) {
        JsonObject payload;
        try {
            payload = SecureMessages.readPayload(message);
        } catch (RuntimeException e) {
            throw new Failure(400, "Not a secure response of " + device.uniqueId());
        }
        if (!SecureMessages.isSignedWith(message, device.password)
                || !device.uniqueId().equals(string(payload, "uniqueId"))) {
            throw new Failure(400, "The secure response was not signed by " + device.uniqueId());
        }
        return payload;
    }

    /**
     * Takes a device's answer (device/config/apply and device/config/sync): its token, firmware and
     * whole current config; an applied config is no longer pending.
     */
    void takeSecureResponse(DeviceRecord device, JsonObject payload, boolean applied) {
        if (payload.has("token")) {
            device.token = Math.max(device.token, payload.get("token").getAsInt());
        }
        if (payload.has("firmware") && !payload.get("firmware").isJsonNull()) {
            device.json.addProperty("firmware", payload.get("firmware").getAsString());
        }
        if (payload.has("code") && payload.get("code").getAsInt() == SecureMessages.CODE_OK) {
            if (payload.has("config")) {
                JsonObject config = payload.getAsJsonObject("config").deepCopy();
                config.addProperty("uniqueId", device.uniqueId());
                device.json.add("config", config);
            }
            if (applied && "APPLY_CONFIG".equals(string(payload, "command"))) {
                pendingConfigs.remove(device.uniqueId());
            }
        }
        device.updated = tick();
    }

    // endregion

    // region Firmwares and orders

    /** The caller's devices among the given ones that this firmware updates. */
    List<String> firmwareTargets(JsonObject firmware, List<DeviceRecord> candidates) {
        List<String> result = new ArrayList<>();
        String name = string(firmware, "name");
        String type = string(firmware, "deviceType");
        String validVersions = string(firmware, "validVersions");
        JsonArray models = firmware.has("models") ? firmware.getAsJsonArray("models") : null;
        for (DeviceRecord device : candidates) {
            String current = device.get("firmware");
            boolean fits = (type == null || type.equals(device.get("deviceType")))
                    && (models == null || models.contains(device.json.get("model")))
                    && !name.equals(current)
                    && (isBlank(validVersions) || Arrays.asList(validVersions.split("\\s*,\\s*")).contains(current));
            if (fits) {
                result.add(device.uniqueId());
            }
        }
        return result;
    }

    JsonObject firmware(String id) {
        for (JsonObject firmware : firmwares) {
            if (id.equals(string(firmware, "id"))) {
                return firmware;
            }
        }
        throw new Failure(404, "Firmware not found: " + id);
    }

    JsonObject order(String orderId) {
        JsonObject order = orderId == null ? null : orders.get(orderId);
        if (order == null) {
            throw new Failure(404, "Order not found: " + orderId);
        }
        return order;
    }

    /** Makes the order's devices the account's. */
    void assignOrder(Account account, JsonObject order) {
        String owner = string(order, "managerId");
        if (owner != null && !owner.equals(account.managerId())) {
            throw new Failure(409, "Order " + string(order, "id") + " belongs to another account");
        }
        order.addProperty("managerId", account.managerId());
        for (JsonElement uniqueId : order.getAsJsonArray("uniqueIds")) {
            DeviceRecord device = devices.get(uniqueId.getAsString());
            if (device != null) {
                device.json.addProperty("managerId", account.managerId());
                device.json.addProperty("orderId", string(order, "id"));
                device.updated = tick();
            }
        }
    }

    // endregion

    // region Locations (apps API)

    List<JsonObject> campusesOf(Account caller) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject campus : campuses) {
            if (caller.companyId().equals(string(campus, "companyId"))) {
                result.add(campus);
            }
        }
        return result;
    }

    /** The caller's locations of one level ("campuses", "buildings", "floors", "rooms", or "FLOOR"...). */
    List<JsonObject> locations(Account caller, String levelName) {
        String level = levelName.toLowerCase(Locale.ROOT);
        List<JsonObject> result = new ArrayList<>(campusesOf(caller));
        if (level.startsWith("campus")) {
            return result;
        }
        for (String next : new String[]{"buildings", "floors", "rooms"}) {
            List<JsonObject> children = new ArrayList<>();
            for (JsonObject parent : result) {
                children.addAll(objects(parent, next));
            }
            result = children;
            if (level.startsWith(next.substring(0, next.length() - 1))) {
                return result;
            }
        }
        return Collections.emptyList();
    }

    JsonObject location(Account caller, String level, long id) {
        for (JsonObject location : locations(caller, level)) {
            if (location.has("id") && location.get("id").getAsLong() == id) {
                return location;
            }
        }
        throw new Failure(404, "No " + level + " with id " + id);
    }

    /** The room, floor and sensor whose key (e.g. "trackingId") has the value, or null. */
    JsonObject[] findPlaced(Account caller, String list, String key, String value) {
        String level = list.equals("gateways") ? "floors" : "rooms";
        for (JsonObject place : locations(caller, level)) {
            for (JsonObject item : objects(place, list)) {
                if (value != null && value.equals(string(item, key))) {
                    return new JsonObject[]{place, item};
                }
            }
        }
        return null;
    }

    // endregion

    // region JSON helpers

    static List<JsonObject> objects(JsonObject parent, String key) {
        List<JsonObject> result = new ArrayList<>();
        if (parent.has(key) && parent.get(key).isJsonArray()) {
            for (JsonElement element : parent.getAsJsonArray(key)) {
                result.add(element.getAsJsonObject());
            }
        }
        return result;
    }

    /** The array under the key, created when absent. */
    static JsonArray array(JsonObject parent, String key) {
        if (!parent.has(key) || !parent.get(key).isJsonArray()) {
            parent.add(key, new JsonArray());
        }
        return parent.getAsJsonArray(key);
    }

    static String string(JsonObject json, String key) {
        JsonElement value = json == null ? null : json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    static JsonArray strings(List<String> values) {
        JsonArray array = new JsonArray();
        for (String value : values) {
            array.add(value);
        }
        return array;
    }

    private static String required(JsonObject json, String key) {
        String value = string(json, key);
        if (value == null) {
            throw new IllegalArgumentException("Seed entry without \"" + key + "\": " + json);
        }
        return value;
    }

    private static String take(JsonObject json, String key) {
        String value = string(json, key);
        json.remove(key);
        return value;
    }

    private static long maxId(JsonElement element) {
        long max = 0;
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("id") && entry.getValue().isJsonPrimitive()
                        && entry.getValue().getAsJsonPrimitive().isNumber()) {
                    max = Math.max(max, entry.getValue().getAsLong());
                } else {
                    max = Math.max(max, maxId(entry.getValue()));
                }
            }
        } else if (element.isJsonArray()) {
            for (JsonElement child : element.getAsJsonArray()) {
                max = Math.max(max, maxId(child));
            }
        }
        return max;
    }

    static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    // endregion
}
