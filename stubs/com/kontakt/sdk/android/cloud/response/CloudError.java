package com.kontakt.sdk.android.cloud.response;

/**
 * Replacement for the beacon SDK's CloudError, written from the app's callers: why an asynchronous
 * cloud request failed. statusCode is the HTTP status, or -1 when no answer arrived (no network,
 * timeout, unreadable body).
 */
public class CloudError {

    public static final int NO_RESPONSE = -1;

    private final String message;
    private final int statusCode;

    public CloudError(String message, int statusCode) {
        this.message = message;
        this.statusCode = statusCode;
    }

    public String getMessage() {
        return message;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "CloudError{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
