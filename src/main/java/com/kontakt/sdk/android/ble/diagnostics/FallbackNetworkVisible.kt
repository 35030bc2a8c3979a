package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class FallbackNetworkVisible : DiagnosticProperty {
    override fun getCommand(): Byte = 9

    var fallbackNetworkVisible: Boolean = false

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            fallbackNetworkVisible = fallbackNetworkVisible
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        fallbackNetworkVisible = ConversionUtils.asInt(value.payload) == 1

        Log.d(
                FallbackNetworkVisible::class.java.simpleName,
                "Set fallbackNetworkVisible to $fallbackNetworkVisible"
        )

        if (!fallbackNetworkVisible) {
            // The device sends no RSSI frame for a network it can't see, so an empty one (RSSI 0)
            // stands in for it and the cycle can complete.
            iterator.initializePropertyFromNotificationFrame(
                    NotificationFrame.fromRawBytes(byteArrayOf(1, 10, 0))
            )
        }
    }
}
