/**
 * Replacement for the beacon SDK's AuthToken, written from the callers (GatewayConnection makes one
 * from the device's cloud password and passes it to KontaktOldGatewayConnection.applySecureConfig):
 * the secret that authorizes a plain config write to a gateway.
 */
package com.kontakt.sdk.android.ble.security.auth;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

public final class AuthToken {

    private final String token;

    private AuthToken(String token) {
        this.token = token;
    }

    public static AuthToken obtain(String token) {
        return new AuthToken(SDKPreconditions.checkNotNull(token, "Token is null"));
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AuthToken && ((AuthToken) o).token.equals(token);
    }

    @Override
    public int hashCode() {
        return token.hashCode();
    }

    /** Does not show the secret. */
    @Override
    public String toString() {
        return "AuthToken{***}";
    }
}
