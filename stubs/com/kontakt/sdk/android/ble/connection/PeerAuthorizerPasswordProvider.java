/**
 * Replacement for the beacon SDK's PeerAuthorizerPasswordProvider, written from the callers
 * (CloudPasswordProvider and OfflinePasswordProvider implement it; PeerAccessTokenAuthorizer asks
 * it): where the device password for an authorization comes from.
 */
package com.kontakt.sdk.android.ble.connection;

public interface PeerAuthorizerPasswordProvider {

    /** Finds the password and tells the listener, once. */
    void provide(Listener listener);

    interface Listener {

        void onPassword(String password);

        void onError(String message);
    }
}
