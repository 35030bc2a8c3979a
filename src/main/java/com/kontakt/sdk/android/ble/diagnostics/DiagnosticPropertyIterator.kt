/*
 * Routes incoming diagnostic notification frames to the property whose command byte matches, and
 * records which commands have arrived in the current cycle. It also folds every property's value
 * into a DiagnosticsReport. Properties are created once and kept across cycles, so produceReport
 * shows the last value each one received, or its default if none has arrived. resetCycle clears
 * only the arrival record.
 */
package com.kontakt.sdk.android.ble.diagnostics

import android.util.Log
import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport

internal class DiagnosticPropertyIterator {

    private val properties: List<DiagnosticProperty> = listOf(
        ApiConnection(),
        EventCollectConnection(),
        IpAddress(),
        TimeSynchronization(),
        ConnectedToWifi(),
        FallbackNetworkConnected(),
        MainNetworkVisible(),
        MainNetworkRssi(),
        FallbackNetworkVisible(),
        FallbackNetworkRssi(),
        Provisioning()
    )
    private val initializedInCycle = mutableSetOf<Byte>()

    fun allPropertiesInitialized(): Boolean {
        // Completion is judged by command byte, so the cycle is done once every listed property's
        // command has been seen; a repeated frame adds nothing.
        val notInitialized = properties.filterNot { it.command in initializedInCycle }
        return if (notInitialized.isEmpty()) {
            Log.d(TAG, "All properties are initialized!")
            true
        } else {
            var message = ""
            notInitialized.forEach { message += ", ${it.command}" }
            Log.d(TAG, "Not all properties have been initialized yet: $message")
            false
        }
    }

    fun initializePropertyFromNotificationFrame(notificationFrame: NotificationFrame) {
        var property: DiagnosticProperty? = null
        // Only the first property with a matching command receives the frame; a frame with an
        // unknown command is logged and otherwise ignored.
        properties.firstOrNull {
            notificationFrame.commandByte == it.command
        }?.let {
            property = it
            it.setValue(notificationFrame, this)
            initializedInCycle.add(it.command)
        }
        if (property == null) {
            Log.d(TAG, "Unrecognized diagnostic property code: ${notificationFrame.commandByte}")
        }
    }

    fun produceReport(): DiagnosticsReport {
        var report = DiagnosticsReport()
        for (property in properties) {
            report = property.modifyReport(report)
        }
        return report
    }

    fun resetCycle() = initializedInCycle.clear()

    companion object {
        val TAG: String = DiagnosticPropertyIterator::class.java.name
    }
}
