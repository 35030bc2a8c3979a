package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class MainNetworkVisible : DiagnosticProperty {
    override fun getCommand(): Byte = 7

    var mainNetworkVisible: Boolean = false

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            mainNetworkVisible = mainNetworkVisible
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {
        mainNetworkVisible = ConversionUtils.asInt(value.payload) == 1

        Log.d(
                MainNetworkVisible::class.java.simpleName,
                "Set mainNetworkVisible to $mainNetworkVisible"
        )

        if (!mainNetworkVisible) {
            // The device sends no RSSI frame for a network it can't see, so an empty one (RSSI 0)
            // stands in for it and the cycle can complete.
            iterator.initializePropertyFromNotificationFrame(
                    NotificationFrame.fromRawBytes(byteArrayOf(1, 8, 0))
            )
        }
    }
}
