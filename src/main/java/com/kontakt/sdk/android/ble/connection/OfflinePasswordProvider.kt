/*
 * Hands the password given at construction straight to the listener, synchronously; this provider
 * never calls onError.
 */
package com.kontakt.sdk.android.ble.connection

internal class OfflinePasswordProvider(private val password: String): PeerAuthorizerPasswordProvider {

    override fun provide(listener: PeerAuthorizerPasswordProvider.Listener) {
        listener.onPassword(password)
    }

}
