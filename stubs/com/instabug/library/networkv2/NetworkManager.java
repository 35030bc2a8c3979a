// Stand-in for the bug-reporting SDK: sends a Request over HttpURLConnection to the base URL named by
// the system property "instabug.base.url" (or to the request's full URL) and hands the real
// response to the callbacks: codes below 400 to b, others and I/O errors to a.
package com.instabug.library.networkv2;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NetworkManager {

    public static final String BASE_URL_PROPERTY = "instabug.base.url";

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "ibg-network");
        t.setDaemon(true);
        return t;
    });

    /** Sends the request on a network thread; feature names the SDK part, type is 1 (normal) or 3 (download). */
    public void doRequest(String feature, int type, Request request, Request.Callbacks<RequestResponse, Throwable> callbacks) {
        EXECUTOR.execute(() -> doRequestOnSameThread(type, request, callbacks));
    }

    /** Sends the request on the calling thread. */
    public void doRequestOnSameThread(int type, Request request, Request.Callbacks<RequestResponse, Throwable> callbacks) {
        RequestResponse response;
        try {
            response = perform(type, request);
        } catch (IOException | JSONException | RuntimeException e) {
            callbacks.a(e);
            return;
        }
        if (response.getResponseCode() >= 400) {
            callbacks.a(new IOException("Request got error with response code: " + response.getResponseCode()
                    + ", body: " + response.getResponseBody()));
        } else {
            callbacks.b(response);
        }
    }

    private static String resolveUrl(Request request) throws IOException {
        String url = request.getRequestUrl();
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) return url;
        // A relative request path gets its host only from this system property, and with the
        // property unset the request fails as an I/O error; the SDK itself builds its request URLs
        // from its own API host instead.
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("system property " + BASE_URL_PROPERTY + " is not set");
        }
        String path = url != null ? url : request.getEndpoint();
        if (path == null) path = "";
        if (base.endsWith("/") && path.startsWith("/")) path = path.substring(1);
        else if (!base.endsWith("/") && !path.isEmpty() && !path.startsWith("/")) path = "/" + path;
        return base + path;
    }

    private static boolean hasBody(String method) {
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
    }

    private static Object jsonValue(Object value) {
        if (value == null) return JSONObject.NULL;
        if (value instanceof Map) return new JSONObject((Map<?, ?>) value);
        if (value instanceof Collection) return new JSONArray((Collection<?>) value);
        return value;
    }

    private RequestResponse perform(int type, Request request) throws IOException, JSONException {
        String method = request.getRequestMethod() == null ? "GET" : request.getRequestMethod().toUpperCase();
        String url = resolveUrl(request);
        List<RequestParameter<?>> params = request.getRequestParameters();
        byte[] body = null;
        if (hasBody(method)) {
            JSONObject json = new JSONObject();
            for (RequestParameter<?> p : params) json.put(p.getKey(), jsonValue(p.getValue()));
            body = json.toString().getBytes(StandardCharsets.UTF_8);
        } else if (!params.isEmpty()) {
            StringBuilder query = new StringBuilder(url.contains("?") ? "&" : "?");
            for (RequestParameter<?> p : params) {
                if (query.length() > 1) query.append('&');
                query.append(URLEncoder.encode(p.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(p.getValue()), "UTF-8"));
            }
            url = url + query;
        }

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (request.hasCommonHeaders()) {
                connection.setRequestProperty("Accept", "application/json");
                if (body != null) connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            }
            for (RequestParameter<?> h : request.getHeaders()) {
                connection.setRequestProperty(h.getKey(), String.valueOf(h.getValue()));
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }

            int code = connection.getResponseCode();
            Map<String, String> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : connection.getHeaderFields().entrySet()) {
                if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey(), e.getValue().get(0));
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            Object responseBody = null;
            File file = request.getDownloadedFile();
            if (in != null) {
                try (InputStream stream = in) {
                    if (code < 400 && file != null && (type == 3 || request.isRawBody())) {
                        File parent = file.getParentFile();
                        if (parent != null && !parent.exists()) parent.mkdirs();
                        try (OutputStream out = new FileOutputStream(file)) {
                            copy(stream, out);
                        }
                        responseBody = file.getAbsolutePath();
                    } else {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        copy(stream, bytes);
                        responseBody = bytes.size() == 0 ? null : bytes.toString("UTF-8");
                    }
                }
            }
            return new RequestResponse(code, headers, responseBody);
        } finally {
            connection.disconnect();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
    }
}
