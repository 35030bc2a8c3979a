/*
 * Stores the main network RSSI from diagnostics frames with command 8 and copies it into the
 * mainNetworkRssi field of a report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.ble.diagnostics.util.RssiUtil

internal class MainNetworkRssi : DiagnosticProperty {
    override fun getCommand(): Byte = 8

    var mainNetworkRssi: Int = 0

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            mainNetworkRssi = mainNetworkRssi
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        // Reads only the first payload byte. MainNetworkVisible feeds in a command-8 frame with
        // payload 0 when the main network is not visible.
        mainNetworkRssi = RssiUtil.getIntRssi(value.payload[0])

        Log.d(
                MainNetworkRssi::class.java.simpleName,
                "Set mainNetworkRssi to $mainNetworkRssi"
        )
    }
}
