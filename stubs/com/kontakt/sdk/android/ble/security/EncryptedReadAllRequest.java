/**
 * Replacement for the beacon SDK's EncryptedReadAllRequest, written from the callers
 * (PeerAccessTokenAuthorizer writes its base64Data with applySecureConfig): a request that makes a
 * device answer with its whole state, authorized by the device password and a token one above the
 * last one the device processed. In the stand-in it is a signed message of SecureMessages,
 * {"command": "READ_ALL", "token": token}.
 */
package com.kontakt.sdk.android.ble.security;

import com.google.gson.JsonObject;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

public final class EncryptedReadAllRequest {

    public static final String COMMAND = "READ_ALL";

    private final int token;
    private final String base64Data;

    public EncryptedReadAllRequest(int token, String password) {
        SDKPreconditions.checkNotNull(password, "Password is null");
        this.token = token;
        JsonObject payload = new JsonObject();
        payload.addProperty("command", COMMAND);
        payload.addProperty("token", token);
        this.base64Data = SecureMessages.sign(payload, password);
    }

    public int getToken() {
        return token;
    }

    /** The request as the text applySecureConfig takes. */
    public String getBase64Data() {
        return base64Data;
    }
}
