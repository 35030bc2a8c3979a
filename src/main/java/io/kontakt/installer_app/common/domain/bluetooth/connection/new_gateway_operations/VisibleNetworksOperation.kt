/*
 * Receives the opened connection, starts visible-network observation on it, and relays each
 * network, not-supported notices and errors to the caller's NetworksListener. An open failure is
 * reported through the same error path.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations

import com.kontakt.sdk.android.ble.connection.KontaktNewGatewayConnection
import com.kontakt.sdk.android.ble.diagnostics.networks.NetworksListener
import com.kontakt.sdk.android.ble.diagnostics.networks.VisibleNetwork
import com.kontakt.sdk.android.cloud.KontaktCloud

class VisibleNetworksOperation(
    private val kontaktCloud: KontaktCloud,
    private val listener: NetworksListener
) : NewGatewayOperation{

    private var connection: KontaktNewGatewayConnection? = null


    override fun onOpenError(code: Int) {
        // Goes through the wrapper, which closes the connection, but no connection is stored yet
        // after an open error.
        networksListener.onError("Error opening connection: code: $code")
    }

    override fun onConnectionOpened(connection: KontaktNewGatewayConnection) {
        this.connection = connection
        connection.startVisibleNetworkObservation(kontaktCloud, networksListener)
    }

    private val networksListener = object : NetworksListener {
        override fun onVisibleNetwork(visibleNetwork: VisibleNetwork) {
            listener.onVisibleNetwork(visibleNetwork)
        }

        override fun onNotSupported() {
            listener.onNotSupported()
        }

        override fun onError(message: String) {
            // Closes the connection before notifying the caller, the reverse of the order in
            // DiagnosticOperation.
            connection?.close()
            listener.onError(message)
        }
    }
}
