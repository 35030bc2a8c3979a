package io.kontakt.installer_app.common.domain.bluetooth.connection.new_gateway_operations

import android.util.Log
import com.kontakt.sdk.android.ble.connection.KontaktNewGatewayConnection
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.ble.diagnostics.report.ReportListener
import com.kontakt.sdk.android.cloud.KontaktCloud

/**
 * Receives the opened connection, starts diagnostics on it, and relays reports, errors and
 * not-supported notices to the caller's ReportListener. Open failures go through the same error
 * path as diagnostic errors.
 */
class DiagnosticOperation(
    private val kontaktCloud: KontaktCloud,
    private val listener: ReportListener
) : NewGatewayOperation {

    private var connection: KontaktNewGatewayConnection? = null

    override fun onOpenError(code: Int) {
        // No connection is stored yet at this point, so the close inside onError does nothing.
        diagnosticsListener.onError("Error opening connection: code: $code")
    }

    override fun onConnectionOpened(connection: KontaktNewGatewayConnection) {
        this.connection = connection
        connection.startDiagnostics(kontaktCloud, diagnosticsListener)
    }

    private val diagnosticsListener = object : ReportListener {
        override fun onDiagnosticsReport(report: DiagnosticsReport) {
            listener.onDiagnosticsReport(report)
        }

        // Tells the caller first and only then closes the stored connection.
        override fun onError(message: String) {
            Log.d("javaClass", "Error: $message")
            listener.onError(message)
            connection?.close()
        }

        override fun onNotSupported() {
            listener.onNotSupported()
        }
    }

}
