/*
 * Diagnostic property for command byte 2: the notification payload is read as an integer, and
 * eventCollectConnection becomes true only when it equals 1. The flag then goes into the report's
 * eventCollectConnection field through copy, leaving the other fields as they were.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class EventCollectConnection: DiagnosticProperty {

    var eventCollectConnection: Boolean = false

    override fun getCommand(): Byte = 2

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        eventCollectConnection = ConversionUtils.asInt(value.payload) == 1
        Log.d(EventCollectConnection::class.java.simpleName, "Set eventCollectConnection to $eventCollectConnection")
    }

    override fun modifyReport(report: DiagnosticsReport) = report.copy(eventCollectConnection = eventCollectConnection)
}
