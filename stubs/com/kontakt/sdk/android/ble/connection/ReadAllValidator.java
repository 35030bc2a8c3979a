/**
 * Replacement for the beacon SDK's ReadAllValidator, written from the callers
 * (PeerAccessTokenAuthorizer checks the device's answer to a read-all request with it): accepts a
 * device response only when it is signed with the password and reports success. Responses use the
 * stand-in format of SecureMessages.
 */
package com.kontakt.sdk.android.ble.connection;

import com.google.gson.JsonObject;
import com.kontakt.sdk.android.ble.security.SecureMessages;

public class ReadAllValidator {

    private final String password;

    public ReadAllValidator(String password) {
        this.password = password;
    }

    /**
     * Throws ReadAllError with the device's response code when the device refused the request, or
     * with CODE_UNAUTHORIZED when the response is not signed with the password; throws
     * IllegalArgumentException when the text is not a response at all.
     */
    public void validate(String response) throws ReadAllError {
        JsonObject payload = SecureMessages.readPayload(response);
        if (!SecureMessages.isSignedWith(response, password)) {
            throw new ReadAllError(SecureMessages.CODE_UNAUTHORIZED);
        }
        if (!payload.has("code")) {
            throw new IllegalArgumentException("Response carries no code: " + payload);
        }
        int code = payload.get("code").getAsInt();
        if (code != SecureMessages.CODE_OK) {
            throw new ReadAllError(code);
        }
    }

    /** A read-all response that reports a failure; the code is one of SecureMessages.CODE_*. */
    public static class ReadAllError extends Exception {

        private final int responseCode;

        public ReadAllError(int responseCode) {
            super("Read all failed with response code " + responseCode);
            this.responseCode = responseCode;
        }

        public int getResponseCode() {
            return responseCode;
        }
    }
}
