/*
 * Diagnostic property for command byte 5: the payload is read as an integer, and only a value of 1
 * sets connectedToWifi to true; 0 or any other value gives false. The flag is then copied into the
 * report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class ConnectedToWifi: DiagnosticProperty {

    var connectedToWifi: Boolean = false

    override fun getCommand(): Byte = 5

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        connectedToWifi = ConversionUtils.asInt(value.payload) == 1
        Log.d(ConnectedToWifi::class.java.simpleName, "Set connectedToWifi to $connectedToWifi")
    }

    override fun modifyReport(report: DiagnosticsReport) = report.copy(connectedToWifi = connectedToWifi)
}
