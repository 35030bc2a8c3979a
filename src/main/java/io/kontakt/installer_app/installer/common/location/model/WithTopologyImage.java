/*
 * Pairs any payload with the URL and HTTP headers needed to fetch its image, which
 * TopologyImageUtil reads to build the request.
 */
package io.kontakt.installer_app.installer.common.location.model;

public class WithTopologyImage<T> {
    private final T payload;

    /**
     * Each inner array is read as a header name at index 0 and its value at index 1.
     */
    private final String[][] headers;

    private final String url;

    public WithTopologyImage(String url, String[][] headers, T payload) {
        this.url = url;
        this.headers = headers;
        this.payload = payload;
    }

    public String[][] getHeaders() {
        return headers;
    }

    public T getPayload() {
        return payload;
    }

    public String getUrl() {
        return url;
    }
}
