// Stand-in for the bug-reporting SDK: an HTTP request as NetworkManager sends it (endpoint under the
// base URL or a full URL, method, headers, parameters, download file), its builder, and the
// callbacks that receive the outcome.
package com.instabug.library.networkv2.request;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Request {

    /**
     * Outcome of a request: b/onSucceeded with the result, a/onFailed with the error. Callers
     * implement one pair; the network layer calls b and a, which fall through to the other pair.
     */
    public interface Callbacks<T, E> {
        default void b(T result) {
            onSucceeded(result);
        }

        default void a(E error) {
            onFailed(error);
        }

        default void onSucceeded(T result) {
        }

        default void onFailed(E error) {
        }
    }

    private final String endpoint;
    private final String url;
    private final String method;
    private final List<RequestParameter<?>> headers;
    private final List<RequestParameter<?>> parameters;
    private final File downloadFile;
    private final int requestType;
    private final boolean commonHeaders;
    private final boolean rawBody;

    private Request(Builder builder) {
        endpoint = builder.endpoint;
        url = builder.url;
        method = builder.method;
        headers = Collections.unmodifiableList(new ArrayList<>(builder.headers));
        parameters = Collections.unmodifiableList(new ArrayList<>(builder.parameters));
        downloadFile = builder.downloadFile;
        requestType = builder.requestType;
        commonHeaders = builder.commonHeaders;
        rawBody = builder.rawBody;
    }

    /** The path under the base URL, e.g. "/features"; null when a full URL is set. */
    public String getEndpoint() {
        return endpoint;
    }

    /** The full URL, when one was set instead of an endpoint. */
    public String getRequestUrl() {
        return url;
    }

    public String getRequestMethod() {
        return method;
    }

    public List<RequestParameter<?>> getHeaders() {
        return headers;
    }

    public List<RequestParameter<?>> getRequestParameters() {
        return parameters;
    }

    public File getDownloadedFile() {
        return downloadFile;
    }

    public int getRequestType() {
        return requestType;
    }

    public boolean hasCommonHeaders() {
        return commonHeaders;
    }

    public boolean isRawBody() {
        return rawBody;
    }

    @Override
    public String toString() {
        return "Request{" + method + " " + (url != null ? url : endpoint) + ", headers=" + headers + ", params=" + parameters + "}";
    }

    public static class Builder {
        private String endpoint;
        private String url;
        private String method = "GET";
        private final List<RequestParameter<?>> headers = new ArrayList<>();
        private final List<RequestParameter<?>> parameters = new ArrayList<>();
        private File downloadFile;
        private int requestType = 1;
        private boolean commonHeaders = true;
        private boolean rawBody;

        /** Endpoint under the base URL. */
        public Builder s(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /** Full URL (an asset's); a relative one is resolved against the base URL. */
        public Builder z(String url) {
            this.url = url;
            return this;
        }

        /** HTTP method. */
        public Builder w(String method) {
            this.method = method;
            return this;
        }

        /** Adds a header. */
        public Builder n(RequestParameter<?> header) {
            headers.add(header);
            return this;
        }

        /** Adds a parameter: query parameter for GET/DELETE, JSON body field otherwise. */
        public Builder o(RequestParameter<?> parameter) {
            parameters.add(parameter);
            return this;
        }

        /** Request type (1 normal, 3 file download). */
        public Builder y(int type) {
            requestType = type;
            return this;
        }

        /** File the response body is written to. */
        public Builder t(File file) {
            downloadFile = file;
            return this;
        }

        /** Whether the common JSON headers (Accept, Content-Type) are sent. */
        public Builder v(boolean commonHeaders) {
            this.commonHeaders = commonHeaders;
            return this;
        }

        /** Whether the response body is kept as raw bytes (written to the download file) rather than read as text. */
        public Builder r(boolean rawBody) {
            this.rawBody = rawBody;
            return this;
        }

        /** Builds the request. */
        public Request q() {
            return new Request(this);
        }
    }
}
