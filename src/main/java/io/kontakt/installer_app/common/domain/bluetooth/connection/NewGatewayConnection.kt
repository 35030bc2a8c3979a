/*
 * Runs one gateway operation at a time over a shared retrying Bluetooth opener. Each start method
 * first stores a new NewGatewayOperation and then asks the opener to connect. The opener's
 * listener forwards the open result, either a connection or an error code, to whichever operation
 * is stored when the callback arrives. A start method must run before any opener callback, because
 * the operation field is lateinit.
 */
package io.kontakt.installer_app.common.domain.bluetooth.connection

import android.content.Context
import com.kontakt.sdk.android.ble.connection.KontaktNewGatewayConnection
import com.kontakt.sdk.android.ble.diagnostics.networks.NetworksListener
import com.kontakt.sdk.android.ble.diagnostics.report.ReportListener
import com.kontakt.sdk.android.cloud.KontaktCloud
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice
import io.kontakt.installer_app.common.domain.bluetooth.connection.listeners.ConnectionTimeoutListener
import io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations.DiagnosticOperation
import io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations.NewGatewayOperation
import io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations.VisibleNetworksOperation

class NewGatewayConnection(
    context: Context,
    private val connectionTimeoutListener: ConnectionTimeoutListener
) {

    /**
     * Replaced by each start call, so a late callback from an earlier connect attempt reaches the
     * newer operation.
     */
    private lateinit var operation: NewGatewayOperation

    private val opener =
        RetryingConnectionOpener<KontaktNewGatewayConnection>(
            context,
            object : RetryingConnectionOpener.OperationListener<KontaktNewGatewayConnection> {

                // Reads the lateinit field, so this throws if the opener asks before any start
                // method has run.
                override fun getOperation(): Any = operation

                override fun onConnectionOpened(connection: KontaktNewGatewayConnection) {
                    operation.onConnectionOpened(connection)
                }

                override fun onOpenError(code: Int) {
                    operation.onOpenError(code)
                }
            }
        )

    fun stop() {
        opener.stop()
    }

    fun startDiagnostics(
            kontaktCloud: KontaktCloud,
            device: RemoteBluetoothDevice,
            listener: ReportListener
    ) {
        // Must be assigned before connect, since the opener's callbacks read this field.
        operation = DiagnosticOperation(kontaktCloud, listener)
        opener.connect(device)
    }

    fun disconnect() {
        opener.disconnect()
    }

    fun startVisibleNetworks(
            kontaktCloud: KontaktCloud,
            device: RemoteBluetoothDevice,
            listener: NetworksListener
    ) {
        operation = VisibleNetworksOperation(kontaktCloud, listener)
        opener.connect(device)
    }

}
