/*
 * Tracks whether provisioning is done, as reported by command-12 diagnostics frames, and writes
 * the flag into the provisioningDone field of a copied report.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport
import com.kontakt.sdk.android.common.util.ConversionUtils

internal class Provisioning : DiagnosticProperty {
    override fun getCommand(): Byte = 12

    var provisioning: Boolean = false

    override fun modifyReport(report: DiagnosticsReport) = report.copy(
            provisioningDone = provisioning
    )

    override fun setValue(value: NotificationFrame, iterator: DiagnosticPropertyIterator) {

        // Set to true only when the converted payload equals 1; otherwise false.
        provisioning = ConversionUtils.asInt(value.payload) == 1

        Log.d(
                Provisioning::class.java.simpleName,
                "Set provisioning to $provisioning"
        )
    }
}
