/*
 * Works out which reconfiguration steps a beacon still needs before it can serve as a reference
 * beacon, by checking the configuration read from it. The constructor keeps the
 * ReferenceConfiguration, and every query reads its Config without changing it. prepareChanges
 * checks the room number, the location and iBeacon packets and the shuffling flag. It then adds
 * either the enable steps (scan interval, TLM packet, BLE scan field) or the telemetry switch-off
 * steps, depending on whether fingerprinting is on. buildEnableChanges returns only the enable
 * steps, so an empty list means fingerprinting is already fully configured.
 */
package io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration

import com.kontakt.sdk.android.common.model.PacketType
import com.kontakt.sdk.android.common.model.TelemetryField
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReconfigurationChange
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration
import java.util.EnumSet

class ReferenceReconfigurationChangePreparer(referenceConfiguration: ReferenceConfiguration) {

    private val configuration = referenceConfiguration
    private val readConfig = referenceConfiguration.config

    /**
     * A null packet set counts as missing every type, so each packet check that depends on this
     * adds its APPLY change.
     */
    private fun hasPacketType(type: PacketType?) = readConfig.packets?.contains(type) ?: false

    private fun addEnableChanges(changes: MutableList<ReconfigurationChange>) {
        // Only a zero interval is treated as unset and scheduled for change; any nonzero value is
        // left alone.
        if (readConfig.bleScanIntervalSeconds == 0L) {
            changes.add(ReconfigurationChange.APPLY_BLE_SCAN_INTERVAL)
        }
        if (!hasPacketType(PacketType.KONTAKT_TLM))
            changes.add(ReconfigurationChange.APPLY_KONTAKT_TLM_ON)
        if (!hasBleScanTelemetry())
            changes.add(ReconfigurationChange.APPLY_BLE_SCAN_ON)
    }


    /**
     * A null field set counts as not having BLE scan telemetry, which leads to APPLY_BLE_SCAN_ON
     * when enabling.
     */
    private fun hasBleScanTelemetry() = readConfig.telemetryFields?.contains(TelemetryField.BLE_SCAN_RESULT) ?: false

    /**
     * Returns a new list on every call; the presenter treats an empty result as "fingerprinting
     * already on".
     */
    fun buildEnableChanges(): List<ReconfigurationChange> {
        val changes = mutableListOf<ReconfigurationChange>()
        addEnableChanges(changes)
        return changes
    }

    /**
     * Changes are appended in a fixed order: room number, location, iBeacon, shuffling, then
     * either the enable steps or the telemetry steps.
     */
    fun prepareChanges(fingerprintingEnabled: Boolean, roomNumber: Int): List<ReconfigurationChange> {
        val changes = mutableListOf<ReconfigurationChange>()
        // Any mismatch triggers the change, including a read value that differs from the requested
        // room only by being unset.
        if (readConfig.roomNumber != roomNumber)
            changes.add(ReconfigurationChange.APPLY_ROOM_NUMBER)
        if (!hasPacketType(PacketType.KONTAKT_LOCATION))
            changes.add(ReconfigurationChange.APPLY_KONTAKT_LOCATION)
        if (!hasPacketType(PacketType.IBEACON))
            changes.add(ReconfigurationChange.APPLY_IBEACON)
        // The shuffling flag on the reference configuration, not the read Config, decides whether
        // shuffling must be switched off.
        if (configuration.shuffling)
            changes.add(ReconfigurationChange.APPLY_SHUFFLING_OFF)
        if (fingerprintingEnabled) {
            addEnableChanges(changes)
        } else {
            addTelemetryChanges(changes)
        }
        return changes
    }

    // Without any other telemetry the whole TLM packet is switched off, otherwise only the BLE scan field.
    private fun addTelemetryChanges(changes: MutableList<ReconfigurationChange>) {
        val fingerprintingTelemetryFields = readConfig.telemetryFields - EnumSet.of(TelemetryField.BLE_SCAN_RESULT)
        // Example: if the fields are only BLE_SCAN_RESULT, the remainder is empty, combine gives
        // 0, and the TLM packet is switched off only if it is currently present.
        if (TelemetryField.combine(fingerprintingTelemetryFields) == 0) {
            if (hasPacketType(PacketType.KONTAKT_TLM)) {
                changes.add(ReconfigurationChange.APPLY_KONTAKT_TLM_OFF)
            }
        } else {
            if (hasBleScanTelemetry()) {
                changes.add(ReconfigurationChange.APPLY_BLE_SCAN_OFF)
            }
        }
    }

}
