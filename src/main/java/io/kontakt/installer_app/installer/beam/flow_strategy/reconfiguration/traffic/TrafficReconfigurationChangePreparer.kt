/*
 * Compares a config read from the beam with the traffic setup and returns only the changes needed
 * to reach it, so a config that already matches gives an empty list. The list comes out in a fixed
 * order: room number, footfall door occupancy model, the telemetry packet, the occupancy and
 * in/out counter fields, and then a switch-off for each other enabled field. Fields switched on
 * are never also switched off, because the switch-off step filters the read config against a set
 * that includes them.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.traffic

import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.OccupancyModel
import com.kontakt.sdk.android.common.model.PacketType
import com.kontakt.sdk.android.common.model.TelemetryField
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.BeamReconfigurationChange
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.OccupancyModelChange
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.PacketOn
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.ReconfigurationChangePreparer
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.RoomNumberChange
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.TelemetryFieldOff
import io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.TelemetryFieldOn
import java.util.EnumSet

internal class TrafficReconfigurationChangePreparer : ReconfigurationChangePreparer {
    override fun prepareChanges(
        readAllConfig: Config,
        roomNumber: Int
    ): MutableList<BeamReconfigurationChange> = mutableListOf<BeamReconfigurationChange>().also { changes ->
        if (readAllConfig.irRoomNumber != roomNumber) {
            changes.add(
                RoomNumberChange(
                    roomNumber = roomNumber
                )
            )
        }

        // Any model other than footfall door is replaced, whatever it was.
        if (readAllConfig.occupancyModel != OccupancyModel.FOOTFALL_DOOR) {
            changes.add(
                OccupancyModelChange(
                    occupancyModel = OccupancyModel.FOOTFALL_DOOR
                )
            )
        }

        if (!readAllConfig.packets.contains(PacketType.KONTAKT_TLM)) {
            changes.add(
                PacketOn(PacketType.KONTAKT_TLM)
            )
        }

        if (!readAllConfig.telemetryFields.contains(TelemetryField.OCCUPANCY)) {
            changes.add(
                TelemetryFieldOn(TelemetryField.OCCUPANCY)
            )
        }

        if (!readAllConfig.telemetryFields.contains(TelemetryField.INOUT_COUNTER)) {
            changes.add(
                TelemetryFieldOn(TelemetryField.INOUT_COUNTER)
            )
        }

        // Every enabled telemetry field outside this set gets switched off
        val turnOffFields = EnumSet.of(
            TelemetryField.INOUT_COUNTER,
            TelemetryField.HUMIDITY,
            TelemetryField.LIGHT_LEVEL,
            TelemetryField.OCCUPANCY,
            TelemetryField.AIR_PRESSURE,
            TelemetryField.TEMPERATURE_16_BITS
        )

        // Builds the switch-off set as all enum values minus the kept six, so allFields holds only
        // the fields to disable. A config enabling HUMIDITY and OCCUPANCY gets no off change. Kept
        // fields such as HUMIDITY are left as read, never switched on.
        val allFieldsEnum = EnumSet.copyOf(TelemetryField.values().toList())
        val allFields = allFieldsEnum.minus(turnOffFields)
        // Iterates the read config, so off changes follow its field order and only touch fields
        // that are currently enabled.
        readAllConfig.telemetryFields.filter { it in allFields }
            .forEach {
                changes.add(
                    TelemetryFieldOff(it)
                )
            }
    }
}
