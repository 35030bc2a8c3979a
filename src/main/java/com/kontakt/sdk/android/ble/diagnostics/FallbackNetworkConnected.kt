/*
 * Records whether the device reports a connection to its fallback network. The value comes from
 * diagnostics frames with command 6 and is copied into the connectedToFallbackNetwork field of a
 * report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class FallbackNetworkConnected : DiagnosticProperty {
    override fun getCommand(): Byte = 6

    var fallbackNetworkConnected: Boolean = false

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            connectedToFallbackNetwork = fallbackNetworkConnected
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {

        // True only when the converted payload equals exactly 1; any other value leaves the flag
        // false.
        fallbackNetworkConnected = ConversionUtils.asInt(value.payload) == 1

        Log.d(
                FallbackNetworkConnected::class.java.simpleName,
                "Set fallbackNetworkConnected to $fallbackNetworkConnected"
        )
    }
}
