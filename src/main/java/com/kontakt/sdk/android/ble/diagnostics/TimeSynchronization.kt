/*
 * Tracks whether the device reports its time as synchronized. The flag is read from command-4
 * diagnostics frames and written to the timeSynchronized field of a copied report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class TimeSynchronization : DiagnosticProperty {
    override fun getCommand(): Byte = 4

    var timeSynchronization: Boolean = false

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            timeSynchronized = timeSynchronization
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {

        // Any converted payload other than 1 yields false.
        timeSynchronization = ConversionUtils.asInt(value.payload) == 1

        Log.d(
                TimeSynchronization::class.java.simpleName,
                "Set timeSynchronization to $timeSynchronization"
        )
    }
}
