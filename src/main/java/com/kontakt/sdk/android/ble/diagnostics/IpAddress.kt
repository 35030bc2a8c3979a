/*
 * Builds a dotted IPv4 string from the first four payload bytes of a command-3 diagnostics frame
 * and places it in the report's ipAddress field.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class IpAddress : DiagnosticProperty {
    override fun getCommand(): Byte = 3

    /**
     * Stays unset until setValue runs, so modifyReport must not be called before the first
     * command-3 frame arrives.
     */
    lateinit var ipAddress: String

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            ipAddress = ipAddress
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        // Payload bytes after the fourth are ignored.
        val subData = value.payload
        val b0 = ConversionUtils.asInt(subData[0])
        val b1 = ConversionUtils.asInt(subData[1])
        val b2 = ConversionUtils.asInt(subData[2])
        val b3 = ConversionUtils.asInt(subData[3])
        ipAddress = "$b0.$b1.$b2.$b3"

        Log.d(
                IpAddress::class.java.simpleName,
                "Set ipAddress to $ipAddress"
        )
    }
}
