package io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations

import com.kontakt.sdk.android.ble.connection.KontaktNewGatewayConnection

/**
 * Contract for work on a gateway connection: it gets either the open error code or the opened
 * connection.
 */
interface NewGatewayOperation {

    fun onOpenError(code: Int)

    fun onConnectionOpened(connection: KontaktNewGatewayConnection)
}
