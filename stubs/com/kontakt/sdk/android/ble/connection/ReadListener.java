/**
 * Replacement for the beacon SDK's ReadListener, written from the callers (GatewayConnection,
 * SyncInternalStateOperation, PeerAccessTokenAuthorizer): the result of reading one value from a
 * connected device. Exactly one of the methods is called.
 */
package com.kontakt.sdk.android.ble.connection;

public interface ReadListener<T> {

    void onReadSuccess(T response);

    void onReadFailure(ErrorCause cause);
}
