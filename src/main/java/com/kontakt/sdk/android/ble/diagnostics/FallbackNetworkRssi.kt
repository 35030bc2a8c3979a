/*
 * Keeps the fallback network RSSI from diagnostics frames with command 10 and writes it into the
 * fallbackNetworkRssi field of a copied report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.ble.diagnostics.util.RssiUtil

internal class FallbackNetworkRssi : DiagnosticProperty {
    override fun getCommand(): Byte = 10

    var fallbackNetworkRssi: Int = 0

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            fallbackNetworkRssi = fallbackNetworkRssi
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        // Reads only the first payload byte. FallbackNetworkVisible injects a command-10 frame
        // with payload 0 when that network is not visible.
        fallbackNetworkRssi = RssiUtil.getIntRssi(value.payload[0])

        Log.d(
                FallbackNetworkRssi::class.java.simpleName,
                "Set fallbackNetworkRssi to $fallbackNetworkRssi"
        )
    }
}
