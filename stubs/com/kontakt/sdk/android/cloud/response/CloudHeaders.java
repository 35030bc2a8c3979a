package com.kontakt.sdk.android.cloud.response;

import okhttp3.Headers;

/**
 * Replacement for the beacon SDK's CloudHeaders, written from the app's callers: the headers of a
 * successful cloud answer. The sync managers keep eTag() and send it back later to learn whether
 * anything changed.
 */
public class CloudHeaders {

    private final Headers headers;

    public CloudHeaders(Headers headers) {
        this.headers = headers;
    }

    /**
     * The ETag header, or null when the answer has none.
     */
    public String eTag() {
        return headers.get("ETag");
    }
}
