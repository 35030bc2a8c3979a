/*
 * Stand-in for the app's cloud, which can't be reached here: the REST API of the beacon SDK's
 * cloud client (shape documented at the top of com.kontakt.sdk.android.cloud.KontaktCloudImpl),
 * the account endpoints, orders, the device location upload, and the apps API's locations and
 * telemetry (installer/api/service/AppsApiRoomsService.kt). An HTTP server (the JDK's
 * com.sun.net.httpserver) on a free loopback port, started in-process with start(seedFile) and
 * ended with stop(). Its state (CloudState) is read from the seed file and then kept in memory, so
 * what a request changes, a later request sees. The app reaches it through its MOCK environment,
 * whose address the system property installer.mock.url replaces (see Environment); a gateway of
 * the device stand-in that is online reports to it there (POST /device/report, see CloudUplink).
 *
 * Seed file (JSON; the sample is seed.json beside this file):
 *   "accounts":  [{"email", "password", "apiKey", "manager": {Manager fields: "id", "uniqueId",
 *                  "firstName", "lastName", "role"}, "company": {"id", "uniqueId", "name",
 *                  "countryCode"}, "social": [{"provider": "Facebook" or "Google", "token"}]}]
 *                (a social sign-in is known by its provider and token, as seeded or as a social
 *                sign-up sent them)
 *   "devices":   [{Device fields ("uniqueId", "mac", "deviceType", "model", "firmware", "alias",
 *                  "managerId" of the owner (absent: nobody's yet), "config": {Config fields}, ...),
 *                  plus "password", "masterPassword", "lastProcessedToken" (as the device stand-in
 *                  holds them) and "venueId"}]
 *   "configs":   [pending Config objects, each with its "uniqueId"]
 *   "venues":    [{Venue fields, "id" required}]
 *   "firmwares": [{Firmware fields ("id", "name", "deviceType", "validVersions": "4.0,4.1",
 *                  "scheduled", ...), optional "models": [..], and "file": the image's text, whose
 *                  first line names the version}]
 *   "campuses":  [{"id", "name", "address", "lat", "lng", "companyId" (default: the first
 *                  account's company), "buildings": [{"id", "name", "floors": [{"id", "name",
 *                  "xyGeojson", "image": base64 PNG, "gateways": [..], "rooms": [{"id", "name",
 *                  "roomNumber", "xyGeojson", "roomSensors": [..], "roomAttributes": [..]}]}]}]}]
 *   "orders":    [{"id", "uniqueIds": [devices in the order]}]
 *   "telemetry": [{"trackingId", "sourceId", "timestamp" or "secondsAgo" (before the start), ...}]
 *
 * The subscription check stays in force: the company's plans are always reported empty (a
 * "subscriptionPlans" in the seed is dropped), so the app sees no paying plan. Only a test can
 * change that, through the package-private grantPlansForTest.
 */
package io.kontakt.cloudstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.kontakt.sdk.android.ble.security.SecureMessages;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.kontakt.cloudstub.CloudState.Account;
import io.kontakt.cloudstub.CloudState.DeviceRecord;
import io.kontakt.cloudstub.CloudState.Failure;
import io.kontakt.cloudstub.CloudState.Pending;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.ToLongFunction;

/**
 * Serves the app's cloud requests from one in-memory CloudState behind the JDK HTTP server: start
 * loads the state and binds the server, and each request goes through handle, which reads the body
 * and then calls route while holding the class lock, so requests are routed one at a time and
 * start or stop cannot swap the state during a request. route first merges repeated slashes and
 * drops a trailing slash. It answers sign-in, sign-up, reminder, device report and firmware file
 * without a key, and for every other endpoint it looks up the caller by the Api-Key header before
 * dispatching on method and path. A Failure thrown anywhere becomes a JSON {"message"} reply with
 * its status, and other runtime errors become 400 or 500. Lists are answered through page, which
 * slices by startIndex and maxResult, links the next slice and tags it with a content ETag, or
 * through content for the apps API, while place, modifySensors and remove edit the sensors and
 * gateways kept inside the campus tree.
 */
public final class CloudStub {

    private static HttpServer server;
    private static ExecutorService executor;
    private static CloudState state;
    private static String url;

    private CloudStub() {
    }

    /**
     * Reads the seed and serves it on a free loopback port; returns the base URL, e.g.
     * "http://127.0.0.1:41234". A running stand-in is stopped first.
     */
    public static synchronized String start(String seedFile) throws IOException {
        stop();
        CloudState loaded = CloudState.load(seedFile);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer created = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "cloud-stub");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", CloudStub::handle);
        created.start();
        server = created;
        state = loaded;
        url = "http://" + loopback.getHostAddress() + ":" + created.getAddress().getPort();
        return url;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
        }
        server = null;
        executor = null;
        state = null;
        url = null;
    }

    /** The base URL while running, else null. */
    public static synchronized String url() {
        return url;
    }

    /**
     * For tests only (package-private, reached from no seed, property or start): the plans the
     * account's company is reported with from now on, e.g. "MANAGEMENT".
     */
    static synchronized void grantPlansForTest(String email, String... plans) {
        Account account = state.accountByEmail(email);
        if (account == null) {
            throw new IllegalArgumentException("No account " + email);
        }
        account.plans.clear();
        account.plans.addAll(Arrays.asList(plans));
    }

    /** For tests only (package-private, as grantPlansForTest): the push tokens the account registered. */
    static synchronized List<String> pushTokensForTest(String email) {
        return new ArrayList<>(state.accountByEmail(email).pushTokens);
    }

    // region HTTP

    /** An answer: status, body (null for none), its type and an optional ETag. */
    private static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        String eTag;

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            synchronized (CloudStub.class) {
                if (state == null) {
                    throw new Failure(503, "The cloud stand-in is stopped");
                }
                reply = route(exchange, body);
            }
        } catch (Failure failure) {
            reply = message(failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            reply = message(e instanceof IllegalStateException || e instanceof ClassCastException
                    || e instanceof NumberFormatException ? 400 : 500, String.valueOf(e));
        }
        if (reply.eTag != null) {
            exchange.getResponseHeaders().set("ETag", reply.eTag);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Reply json(int status, JsonElement json) {
        return new Reply(status, json.toString().getBytes(StandardCharsets.UTF_8), "application/json; charset=UTF-8");
    }

    private static Reply message(int status, String message) {
        JsonObject json = new JsonObject();
        json.addProperty("message", message);
        return json(status, json);
    }

    private static Reply empty() {
        return new Reply(204, null, null);
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** A comma-separated parameter as a list; null when absent or empty. */
    private static List<String> list(Map<String, String> query, String key) {
        String value = query.get(key);
        return CloudState.isBlank(value) ? null : Arrays.asList(value.split("\\s*,\\s*"));
    }

    private static String required(Map<String, String> params, String key) {
        String value = params.get(key);
        if (CloudState.isBlank(value)) {
            throw new Failure(400, "Missing parameter " + key);
        }
        return value;
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw new Failure(400, "Body is not JSON");
        }
    }

    /**
     * One page of a list, as the SDK client reads it: the items under the key and "searchMeta",
     * whose "nextResults" URL (this query with the next startIndex) is there while items remain.
     * The ETag names the page's content; an If-None-Match equal to it gets 304.
     */
    private static Reply page(String key, List<JsonObject> items, String path, Map<String, String> query,
                              String ifNoneMatch) {
        int start = query.containsKey("startIndex") ? Integer.parseInt(query.get("startIndex")) : 0;
        int max = query.containsKey("maxResult") ? Math.max(1, Integer.parseInt(query.get("maxResult")))
                : Math.max(1, items.size());
        JsonArray content = new JsonArray();
        for (int i = start; i < Math.min(items.size(), start + max); i++) {
            content.add(items.get(i));
        }
        String eTag = "\"" + Integer.toHexString(content.toString().hashCode()) + "\"";
        if (eTag.equals(ifNoneMatch)) {
            Reply notModified = new Reply(304, null, null);
            notModified.eTag = eTag;
            return notModified;
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("startIndex", start);
        meta.addProperty("maxResult", max);
        if (start + max < items.size()) {
            StringBuilder next = new StringBuilder(url).append(path).append('?');
            Map<String, String> nextQuery = new LinkedHashMap<>(query);
            nextQuery.put("startIndex", String.valueOf(start + max));
            for (Map.Entry<String, String> entry : nextQuery.entrySet()) {
                next.append(URLEncoder.encode(entry.getKey(), StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), StandardCharsets.UTF_8)).append('&');
            }
            meta.addProperty("nextResults", next.substring(0, next.length() - 1));
        }
        JsonObject json = new JsonObject();
        json.add(key, content);
        json.add("searchMeta", meta);
        Reply reply = json(200, json);
        reply.eTag = eTag;
        return reply;
    }

    /** The apps API's paged answer: {"content": [...]}. */
    private static Reply content(List<JsonObject> items) {
        JsonObject json = new JsonObject();
        json.add("content", array(items));
        return json(200, json);
    }

    private static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** orderBy=LAST_UPDATE sorts by the last change, order=DESC newest first. */
    private static <T> void sort(List<T> items, ToLongFunction<T> updated, Map<String, String> query) {
        if ("LAST_UPDATE".equals(query.get("orderBy"))) {
            Comparator<T> comparator = Comparator.comparingLong(updated);
            items.sort("DESC".equals(query.get("order")) ? comparator.reversed() : comparator);
        }
    }

    // endregion

    private static Reply route(HttpExchange exchange, String body) {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        if (path.length() > 1 && path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
        String endpoint = method + " " + path;
        CloudState s = state;

        // Without an API key: the account endpoints and the firmware files.
        if (endpoint.equals("POST /manager/authenticate")) {
            Map<String, String> form = params(body);
            Account account = form.get("provider") != null ? s.accountBySocial(form.get("provider"), form.get("token"))
                    : form.get("email") == null ? null : s.accountByEmail(form.get("email"));
            boolean signedIn = account != null && (form.get("provider") != null
                    || (account.password != null && account.password.equals(form.get("password"))));
            if (!signedIn) {
                throw new Failure(401, "Wrong e-mail or password, or an unknown social sign-in");
            }
            return json(200, s.credentialsJson(account));
        }
        if (endpoint.equals("POST /account/create")) {
            return json(201, s.credentialsJson(s.register(params(body))));
        }
        if (method.equals("POST") && path.startsWith("/manager/remind/")) {
            if (s.accountByEmail(path.substring("/manager/remind/".length())) == null) {
                throw new Failure(404, "No account with this e-mail");
            }
            return message(200, "A reminder was sent");
        }
        if (endpoint.equals("POST /device/report")) {
            // A gateway online reports (the device stand-in's CloudUplink), signed with its
            // password: the cloud has seen it now (lastSeen, Unix seconds).
            DeviceRecord device;
            try {
                device = s.devices.get(CloudState.string(SecureMessages.readPayload(body), "uniqueId"));
            } catch (RuntimeException e) {
                throw new Failure(400, "Not a device report");
            }
            if (device == null) {
                throw new Failure(404, "Unknown device");
            }
            s.readSecureResponse(device, body);
            device.json.addProperty("lastSeen", Instant.now().getEpochSecond());
            return empty();
        }
        if (method.equals("GET") && path.matches("/firmware/[^/]+/file")) {
            String file = CloudState.string(s.firmware(path.split("/")[2]), "file");
            return new Reply(200, (file == null ? "" : file).getBytes(StandardCharsets.UTF_8), "application/octet-stream");
        }

        Account caller = s.accountByKey(exchange.getRequestHeaders().getFirst("Api-Key"));
        if (caller == null) {
            throw new Failure(401, "Unknown Api-Key");
        }
        String ifNoneMatch = exchange.getRequestHeaders().getFirst("If-None-Match");
        switch (endpoint) {
            case "GET /manager/me":
                return json(200, s.managerJson(caller));

            case "GET /device": {
                List<DeviceRecord> found = s.ownDevices(caller);
                List<String> ids = list(query, "uniqueId");
                List<String> access = list(query, "access");
                found.removeIf(device -> (ids != null && !ids.contains(device.uniqueId()))
                        || (access != null && !access.contains("OWNER")));
                sort(found, device -> device.updated, query);
                List<JsonObject> items = new ArrayList<>();
                for (DeviceRecord device : found) {
                    JsonObject json = s.deviceJson(device);
                    if (matches(json, query.get("q"))) {
                        items.add(json);
                    }
                }
                return page("devices", items, path, query, ifNoneMatch);
            }
            case "POST /device/update": {
                JsonElement update = parse(body);
                if (update.isJsonArray()) {
                    s.updateLocations(caller, update.getAsJsonArray());
                } else {
                    s.updateDevice(caller, update.getAsJsonObject());
                }
                return new Reply(200, new byte[0], "text/plain");
            }
            case "GET /device/credentials": {
                List<JsonObject> items = new ArrayList<>();
                for (String uniqueId : list(Map.of("uniqueId", required(query, "uniqueId")), "uniqueId")) {
                    DeviceRecord device = s.ownDevice(caller, uniqueId);
                    JsonObject credentials = new JsonObject();
                    credentials.addProperty("uniqueId", uniqueId);
                    credentials.addProperty("password", device.password);
                    credentials.addProperty("masterPassword", device.masterPassword);
                    items.add(credentials);
                }
                return page("credentials", items, path, query, null);
            }
            case "POST /device/config/apply":
            case "POST /device/config/sync": {
                List<DeviceRecord> devices = new ArrayList<>();
                List<JsonObject> payloads = new ArrayList<>();
                for (JsonElement element : parse(body).getAsJsonArray()) {
                    JsonObject item = element.getAsJsonObject();
                    DeviceRecord device = s.ownDevice(caller, CloudState.string(item, "uniqueId"));
                    devices.add(device);
                    payloads.add(s.readSecureResponse(device, CloudState.string(item, "secureResponse")));
                }
                for (int i = 0; i < devices.size(); i++) {
                    s.takeSecureResponse(devices.get(i), payloads.get(i), path.endsWith("apply"));
                }
                return empty();
            }
            case "POST /device/config/decrypt": {
                JsonObject request = parse(body).getAsJsonObject();
                String message = CloudState.string(request, "secureResponse");
                String uniqueId;
                try {
                    uniqueId = CloudState.string(SecureMessages.readPayload(message), "uniqueId");
                } catch (RuntimeException e) {
                    throw new Failure(400, "Not a secure response");
                }
                JsonArray ids = request.has("uniqueIds") ? request.getAsJsonArray("uniqueIds") : new JsonArray();
                if (ids.size() > 0 && !ids.contains(new JsonPrimitive(String.valueOf(uniqueId)))) {
                    throw new Failure(400, "The secure response is from " + uniqueId + ", not from " + ids);
                }
                DeviceRecord device = s.ownDevice(caller, uniqueId);
                JsonObject config = s.readSecureResponse(device, message).getAsJsonObject("config");
                JsonObject decrypted = new JsonObject();
                decrypted.addProperty("uniqueId", uniqueId);
                if (config != null) {
                    config = config.deepCopy();
                    config.addProperty("uniqueId", uniqueId);
                    decrypted.add("config", config);
                }
                return page("decrypted", List.of(decrypted), path, query, null);
            }

            case "GET /config":
            case "GET /config/secure": {
                List<String> ids = list(query, "uniqueId");
                String type = query.get("deviceType");
                List<Map.Entry<String, Pending>> found = new ArrayList<>();
                for (Map.Entry<String, Pending> entry : s.pendingConfigs.entrySet()) {
                    DeviceRecord device = s.devices.get(entry.getKey());
                    if (device != null && caller.managerId().equals(device.get("managerId"))
                            && (ids == null || ids.contains(entry.getKey()))
                            && (type == null || type.equals(device.get("deviceType")))) {
                        found.add(entry);
                    }
                }
                sort(found, entry -> entry.getValue().updated, query);
                List<JsonObject> items = new ArrayList<>();
                for (Map.Entry<String, Pending> entry : found) {
                    JsonObject config = entry.getValue().config.deepCopy();
                    if (path.endsWith("secure")) {
                        config.addProperty("secureRequest", s.secureRequest(s.devices.get(entry.getKey()), config));
                    }
                    items.add(config);
                }
                return page("configs", items, path, query, ifNoneMatch);
            }
            case "GET /config/readall": {
                List<JsonObject> items = new ArrayList<>();
                for (String uniqueId : list(Map.of("uniqueId", required(query, "uniqueId")), "uniqueId")) {
                    JsonObject config = new JsonObject();
                    config.addProperty("uniqueId", uniqueId);
                    config.addProperty("secureRequest", s.secureRequest(s.ownDevice(caller, uniqueId), null));
                    items.add(config);
                }
                return page("configs", items, path, query, null);
            }
            case "POST /config/create": {
                JsonObject request = parse(body).getAsJsonObject();
                JsonArray ids = request.has("uniqueIds") ? request.getAsJsonArray("uniqueIds") : new JsonArray();
                if (ids.size() == 0 || !request.has("config")) {
                    throw new Failure(400, "uniqueIds and config are required");
                }
                for (JsonElement id : ids) {
                    s.ownDevice(caller, id.getAsString());
                }
                JsonArray created = new JsonArray();
                for (JsonElement id : ids) {
                    created.add(s.createConfig(caller, id.getAsString(), CloudState.string(request, "deviceType"),
                            request.getAsJsonObject("config")));
                }
                return json(200, created);
            }

            case "GET /firmware": {
                List<String> ids = list(query, "uniqueId");
                List<DeviceRecord> candidates = s.ownDevices(caller);
                candidates.removeIf(device -> ids != null && !ids.contains(device.uniqueId()));
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject firmware : s.firmwares) {
                    List<String> targets = s.firmwareTargets(firmware, candidates);
                    boolean scheduled = firmware.has("scheduled") && firmware.get("scheduled").getAsBoolean();
                    if (!targets.isEmpty() && (!"SCHEDULED".equals(query.get("type")) || scheduled)) {
                        JsonObject json = firmware.deepCopy();
                        json.remove("file");
                        json.remove("models");
                        json.add("deviceUniqueIds", CloudState.strings(targets));
                        json.addProperty("fileUrl", url + "/firmware/" + CloudState.string(firmware, "id") + "/file");
                        items.add(json);
                    }
                }
                return page("firmwares", items, path, query, null);
            }

            case "POST /notification/token": {
                String token = CloudState.string(parse(body).getAsJsonObject(), "token");
                if (CloudState.isBlank(token)) {
                    throw new Failure(400, "token is required");
                }
                if (!caller.pushTokens.contains(token)) {
                    caller.pushTokens.add(token);
                }
                return empty();
            }
            case "POST /portal-beam/image": {
                JsonObject request = parse(body).getAsJsonObject();
                DeviceRecord device = s.ownDevice(caller, CloudState.string(request, "uniqueId"));
                if (!request.has("image") || !request.get("image").isJsonObject()) {
                    throw new Failure(400, "image is required");
                }
                s.beamImages.put(device.uniqueId(), request.getAsJsonObject("image"));
                return empty();
            }

            case "GET /order":
                return json(200, s.order(query.get("orderId")).getAsJsonArray("uniqueIds"));
            case "POST /order/assign": {
                JsonObject order = s.order(query.get("orderId"));
                s.assignOrder(caller, order);
                return json(200, order.getAsJsonArray("uniqueIds"));
            }

            case "GET /v2/locations/campuses": {
                List<JsonObject> items = new ArrayList<>();
                for (JsonObject campus : s.campusesOf(caller)) {
                    JsonObject copy = withoutImages(campus);
                    copy.remove("companyId");
                    for (JsonObject building : CloudState.objects(copy, "buildings")) {
                        CloudState.objects(building, "floors").forEach(floor -> floor.remove("rooms"));
                    }
                    items.add(copy);
                }
                return content(items);
            }
            case "GET /v2/locations/rooms": {
                JsonObject floor = s.location(caller, "floors", Long.parseLong(required(query, "floorId")));
                List<JsonObject> rooms = new ArrayList<>();
                CloudState.objects(floor, "rooms").forEach(room -> rooms.add(withoutImages(room)));
                return content(rooms);
            }
            case "POST /v2/locations/room-sensors":
                return json(200, array(place(s, caller, parse(body).getAsJsonArray(), "roomSensors")));
            case "PATCH /v2/locations/room-sensors":
                return json(200, array(modifySensors(s, caller, parse(body).getAsJsonArray())));
            case "DELETE /v2/locations/room-sensors":
                return remove(s, caller, "roomSensors", "trackingId", required(query, "trackingId"));
            case "POST /v2/locations/gateways":
                return json(200, array(place(s, caller, parse(body).getAsJsonArray(), "gateways")));
            case "DELETE /v2/locations/gateways":
                return remove(s, caller, "gateways", "sourceId", required(query, "sourceId"));

            case "GET /v3/telemetry":
            case "GET /v3/telemetry/latest": {
                Instant from = query.containsKey("startTime") ? Instant.parse(query.get("startTime")) : Instant.MIN;
                Instant to = query.containsKey("endTime") ? Instant.parse(query.get("endTime")) : Instant.MAX;
                List<JsonObject> reports = new ArrayList<>();
                for (JsonObject report : s.telemetry) {
                    Instant time = Instant.parse(CloudState.string(report, "timestamp"));
                    if (!time.isBefore(from) && !time.isAfter(to)) {
                        reports.add(report);
                    }
                }
                reports.sort(Comparator.comparing(report -> Instant.parse(CloudState.string(report, "timestamp"))));
                if (path.endsWith("latest")) {
                    Map<String, JsonObject> latest = new LinkedHashMap<>();
                    List<String> sources = list(Map.of("sourceIds", required(query, "sourceIds")), "sourceIds");
                    reports.stream().filter(report -> sources.contains(CloudState.string(report, "sourceId")))
                            .forEach(report -> latest.put(CloudState.string(report, "sourceId"), report));
                    return content(new ArrayList<>(latest.values()));
                }
                String trackingId = required(query, "trackingId");
                reports.removeIf(report -> !trackingId.equalsIgnoreCase(CloudState.string(report, "trackingId")));
                return content(reports);
            }
            default:
                break;
        }
        if (method.equals("GET") && path.startsWith("/v2/locations/images/")) {
            String[] parts = path.split("/");
            if (parts.length != 7 || !parts[4].equals(caller.companyId())) {
                throw new Failure(404, "No image at " + path);
            }
            String image = CloudState.string(s.location(caller, parts[5], Long.parseLong(parts[6])), "image");
            if (image == null) {
                throw new Failure(404, "No image at " + path);
            }
            return new Reply(200, Base64.getDecoder().decode(image), "image/png");
        }
        throw new Failure(404, "No endpoint " + endpoint);
    }

    /** The filter of GET device: conditions "field==value" joined with "&", e.g. "mac==AA:BB:..". */
    private static boolean matches(JsonObject device, String filter) {
        if (CloudState.isBlank(filter)) {
            return true;
        }
        for (String condition : filter.split("&")) {
            int eq = condition.indexOf("==");
            if (eq < 0) {
                throw new Failure(400, "Unreadable filter: " + filter);
            }
            JsonElement actual = device.get(condition.substring(0, eq).trim());
            if (actual == null || !actual.isJsonPrimitive()
                    || !actual.getAsString().equalsIgnoreCase(condition.substring(eq + 2).trim())) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject withoutImages(JsonObject location) {
        JsonObject copy = location.deepCopy();
        copy.remove("image");
        for (String children : new String[]{"buildings", "floors", "rooms"}) {
            JsonArray stripped = new JsonArray();
            for (JsonObject child : CloudState.objects(copy, children)) {
                stripped.add(withoutImages(child));
            }
            if (copy.has(children)) {
                copy.add(children, stripped);
            }
        }
        return copy;
    }

    /**
     * Places sensors in rooms ({"room": {"id"}}) or gateways on floors ({"floor": {"id"}}); one
     * already placed (same trackingId or sourceId) gets 409. Answers the placed items with ids.
     */
    private static List<JsonObject> place(CloudState s, Account caller, JsonArray items, String list) {
        boolean gateways = list.equals("gateways");
        String key = gateways ? "sourceId" : "trackingId";
        List<JsonObject> places = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject parent = item.getAsJsonObject(gateways ? "floor" : "room");
            if (parent == null || !parent.has("id") || parent.get("id").isJsonNull()) {
                throw new Failure(400, (gateways ? "floor" : "room") + ".id is required");
            }
            places.add(s.location(caller, gateways ? "floors" : "rooms", parent.get("id").getAsLong()));
            if (s.findPlaced(caller, list, key, CloudState.string(item, key)) != null) {
                throw new Failure(409, CloudState.string(item, key) + " is already placed");
            }
        }
        List<JsonObject> placed = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject().deepCopy();
            item.remove(gateways ? "floor" : "room");
            if (!gateways && (!item.has("id") || item.get("id").isJsonNull())) {
                item.addProperty("id", s.nextLocationId());
            }
            CloudState.array(places.get(i), list).add(item);
            placed.add(item.deepCopy());
        }
        return placed;
    }

    /** Changes sensors found by id, else by trackingId (404 when none); "room" moves one. */
    private static List<JsonObject> modifySensors(CloudState s, Account caller, JsonArray items) {
        List<JsonObject> changed = new ArrayList<>();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            JsonObject[] found = s.findPlaced(caller, "roomSensors", "id", CloudState.string(item, "id"));
            if (found == null) {
                found = s.findPlaced(caller, "roomSensors", "trackingId", CloudState.string(item, "trackingId"));
            }
            if (found == null) {
                throw new Failure(404, "No sensor " + item);
            }
            JsonObject room = item.has("room") && item.get("room").isJsonObject() ? item.getAsJsonObject("room") : null;
            if (room != null && room.has("id") && !room.get("id").isJsonNull()
                    && room.get("id").getAsLong() != found[0].get("id").getAsLong()) {
                JsonObject target = s.location(caller, "rooms", room.get("id").getAsLong());
                CloudState.array(found[0], "roomSensors").remove(found[1]);
                CloudState.array(target, "roomSensors").add(found[1]);
            }
            for (Map.Entry<String, JsonElement> entry : item.entrySet()) {
                if (!entry.getKey().equals("id") && !entry.getKey().equals("room") && !entry.getValue().isJsonNull()) {
                    found[1].add(entry.getKey(), entry.getValue());
                }
            }
            changed.add(found[1].deepCopy());
        }
        return changed;
    }

    private static Reply remove(CloudState s, Account caller, String list, String key, String value) {
        boolean removed = false;
        for (JsonObject place : s.locations(caller, list.equals("gateways") ? "floors" : "rooms")) {
            Iterator<JsonElement> items = CloudState.array(place, list).iterator();
            while (items.hasNext()) {
                if (value.equals(CloudState.string(items.next().getAsJsonObject(), key))) {
                    items.remove();
                    removed = true;
                }
            }
        }
        if (!removed) {
            throw new Failure(404, "Nothing placed with " + key + " " + value);
        }
        return empty();
    }
}
