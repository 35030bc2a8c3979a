package com.kontakt.sdk.android.cloud.exception;

/**
 * Replacement for the beacon SDK's KontaktCloudException, written from the app's callers: a cloud
 * request that got an answer other than 2xx. errorCode is the HTTP status (304 when the eTag sent
 * still matches, 408 for a timeout, 409 for a conflict); the message is the one the cloud sent.
 */
public class KontaktCloudException extends Exception {

    private final int errorCode;

    public KontaktCloudException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
