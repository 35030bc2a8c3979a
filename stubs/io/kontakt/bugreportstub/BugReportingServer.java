/*
 * Stand-in for the bug-reporting SDK's server, which can't be reached here: an HTTP server (the
 * JDK's com.sun.net.httpserver) on a free loopback port, started in-process with start() and ended
 * with stop(). It starts empty and keeps in memory what it receives, and answers from what it
 * holds. The SDK's network layer (com.instabug.library.networkv2.NetworkManager) reaches it
 * through the system property instabug.base.url. It serves only what the first-commit files' jobs
 * send through that layer (JSON bodies, parameters of a GET in the query):
 *
 *   POST /sessions                       a sessions batch {"common": {..}, "sessions": [{"id", ..}],
 *                                        "production_usage"}: each session is kept by id with the
 *                                        common fields; answers {"received", "held"}
 *   POST /feature_reqs                   a new feature request (title, description, email); answers
 *                                        it with its id, status Open, no likes and no comments
 *   GET  /feature_reqs                   ?page (from 1) &sort_top_votes &my_posts: {"feature_reqs":
 *                                        [..], "has_more"}, 10 a page, most liked or newest first;
 *                                        all requests come from the one app user, so my_posts
 *                                        lists them all
 *   POST /feature_reqs/{id}/comment      a comment (name, comment, email); answers {"id",
 *                                        "comments_count"}
 *   GET  /feature_reqs/{id}/timeline     {"timeline": [..]}, the comments oldest first, each an
 *                                        entry of the SDK's "feature" shape (title = the name,
 *                                        description = the text, avatar_url, date in ms)
 *   POST /surveys/{id}/responses         a survey's answers {"responses": [{"question_id",
 *                                        "value"}]}; answers {"responses": how many it holds}
 *   GET  /avatars/{name}                 a PNG drawn from the name (the stand-in keeps no pictures)
 *
 * Anything else is 404; a request it can't read (a body that is not JSON, say), 400.
 */
package io.kontakt.bugreportstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class BugReportingServer {

    private static final int PAGE_SIZE = 10;

    private static HttpServer server;
    private static ExecutorService executor;
    private static String url;

    private static final Map<String, JsonObject> sessions = new LinkedHashMap<>();
    private static final List<JsonObject> features = new ArrayList<>();
    private static final Map<Long, List<JsonObject>> comments = new LinkedHashMap<>();
    private static final Map<Long, List<JsonArray>> surveyResponses = new LinkedHashMap<>();

    private BugReportingServer() {
    }

    /** Starts an empty server on a free loopback port; returns its base URL. A running one is stopped first. */
    public static synchronized String start() throws IOException {
        stop();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpServer created = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "bug-reporting-server");
            thread.setDaemon(true);
            return thread;
        });
        created.setExecutor(executor);
        created.createContext("/", BugReportingServer::handle);
        created.start();
        server = created;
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
        url = null;
        sessions.clear();
        features.clear();
        comments.clear();
        surveyResponses.clear();
    }

    /** What it holds, in one line. */
    public static synchronized String holds() {
        int commentCount = comments.values().stream().mapToInt(List::size).sum();
        int responseCount = surveyResponses.values().stream().mapToInt(List::size).sum();
        return sessions.size() + " sessions, " + features.size() + " feature requests, " + commentCount + " comments, "
                + responseCount + " survey responses";
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=UTF-8";
        byte[] body;
        try {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Object reply;
            synchronized (BugReportingServer.class) {
                reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                        params(exchange.getRequestURI().getRawQuery()), request);
            }
            if (reply instanceof byte[]) {
                type = "image/png";
                body = (byte[]) reply;
            } else {
                body = reply.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = e instanceof Failure ? ((Failure) e).status : 400;
            JsonObject message = new JsonObject();
            message.addProperty("message", String.valueOf(e.getMessage()));
            body = message.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        exchange.close();
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject json(String body) {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Failure(400, "Body is not a JSON object");
        }
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static JsonObject feature(long id) {
        for (JsonObject feature : features) {
            if (feature.get("id").getAsLong() == id) return feature;
        }
        throw new Failure(404, "No feature request " + id);
    }

    private static Object route(String method, String path, Map<String, String> query, String body) {
        String[] parts = path.split("/");
        String endpoint = method + " " + path.replaceAll("/+$", "").replaceAll("/\\d+(?=/|$)", "/{id}");
        switch (endpoint) {
            case "POST /sessions": {
                JsonObject batch = json(body);
                JsonObject common = batch.has("common") ? batch.getAsJsonObject("common") : new JsonObject();
                JsonArray received = batch.has("sessions") ? batch.getAsJsonArray("sessions") : new JsonArray();
                for (JsonElement element : received) {
                    JsonObject session = common.deepCopy();
                    element.getAsJsonObject().entrySet().forEach(e -> session.add(e.getKey(), e.getValue()));
                    if (batch.has("production_usage")) session.add("production_usage", batch.get("production_usage"));
                    sessions.put(string(session, "id"), session);
                }
                JsonObject reply = new JsonObject();
                reply.addProperty("received", received.size());
                reply.addProperty("held", sessions.size());
                return reply;
            }
            case "POST /feature_reqs": {
                JsonObject request = json(body);
                JsonObject feature = new JsonObject();
                feature.addProperty("id", features.size() + 1L);
                feature.addProperty("title", string(request, "title"));
                feature.addProperty("description", string(request, "description"));
                feature.addProperty("email", string(request, "email"));
                feature.addProperty("status", "Open");
                feature.addProperty("likes_count", 0);
                feature.addProperty("comments_count", 0);
                feature.addProperty("created_at", System.currentTimeMillis());
                features.add(feature);
                return feature;
            }
            case "GET /feature_reqs": {
                List<JsonObject> listed = new ArrayList<>(features);
                listed.sort(Boolean.parseBoolean(query.get("sort_top_votes"))
                        ? Comparator.comparingInt((JsonObject f) -> f.get("likes_count").getAsInt()).reversed()
                        : Comparator.comparingLong((JsonObject f) -> f.get("created_at").getAsLong()).reversed());
                int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
                JsonArray items = new JsonArray();
                for (int i = (page - 1) * PAGE_SIZE; i < Math.min(listed.size(), page * PAGE_SIZE); i++) {
                    items.add(listed.get(i));
                }
                JsonObject reply = new JsonObject();
                reply.add("feature_reqs", items);
                reply.addProperty("has_more", page * PAGE_SIZE < listed.size());
                return reply;
            }
            case "POST /feature_reqs/{id}/comment": {
                JsonObject feature = feature(Long.parseLong(parts[2]));
                JsonObject request = json(body);
                List<JsonObject> held = comments.computeIfAbsent(feature.get("id").getAsLong(), id -> new ArrayList<>());
                JsonObject comment = new JsonObject();
                comment.addProperty("type", "feature");
                comment.addProperty("title", string(request, "name"));
                comment.addProperty("description", string(request, "comment"));
                comment.addProperty("avatar_url", "/avatars/" + URLEncoder.encode(String.valueOf(string(request, "name")), StandardCharsets.UTF_8));
                comment.addProperty("date", System.currentTimeMillis());
                held.add(comment);
                feature.addProperty("comments_count", held.size());
                JsonObject reply = new JsonObject();
                reply.addProperty("id", held.size());
                reply.addProperty("comments_count", held.size());
                return reply;
            }
            case "GET /feature_reqs/{id}/timeline": {
                JsonObject feature = feature(Long.parseLong(parts[2]));
                JsonArray timeline = new JsonArray();
                comments.getOrDefault(feature.get("id").getAsLong(), List.of()).forEach(timeline::add);
                JsonObject reply = new JsonObject();
                reply.add("timeline", timeline);
                return reply;
            }
            case "POST /surveys/{id}/responses": {
                JsonElement answers = json(body).get("responses");
                if (answers == null || !answers.isJsonArray()) throw new Failure(400, "No responses");
                List<JsonArray> held = surveyResponses.computeIfAbsent(Long.parseLong(parts[2]), id -> new ArrayList<>());
                held.add(answers.getAsJsonArray());
                JsonObject reply = new JsonObject();
                reply.addProperty("responses", held.size());
                return reply;
            }
            default:
                if (method.equals("GET") && path.startsWith("/avatars/")) {
                    return avatar(path.substring("/avatars/".length()));
                }
                throw new Failure(404, "No endpoint " + method + " " + path);
        }
    }

    /** A 48-pixel square in a colour taken from the name. */
    private static byte[] avatar(String name) {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) image.setRGB(x, y, colour);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new Failure(500, "Can't draw the avatar");
        }
        return png.toByteArray();
    }
}
