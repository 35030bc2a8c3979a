/*
 * Diagnostic property for command byte 1: it reads the notification payload as an integer, stores
 * true only when that integer equals 1, and copies the flag into the report's apiConnection field.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class ApiConnection: DiagnosticProperty {

    var apiConnection: Boolean = false

    override fun getCommand(): Byte = 1

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        apiConnection = ConversionUtils.asInt(value.payload) == 1
        Log.d(ApiConnection::class.java.simpleName, "Set apiConnection to $apiConnection")
    }

    override fun modifyReport(report: DiagnosticsReport) = report.copy(apiConnection = apiConnection)
}
