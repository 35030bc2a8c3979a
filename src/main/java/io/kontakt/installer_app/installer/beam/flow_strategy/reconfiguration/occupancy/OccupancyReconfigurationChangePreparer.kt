/*
 * Compares a read config with what occupancy mode needs and lists each difference as a change. The
 * checks are the room number, occupancy model OCCUPANCY_1, the PEOPLE_DETECTION_FRAME and
 * KONTAKT_TLM packets, OCCUPANCY telemetry, and removal of every read telemetry field outside an
 * allowed set. Changes come in this fixed order, so callers that rebuild or display them see the
 * same sequence. A config that already matches on every point yields an empty list.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration.occupancy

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

class OccupancyReconfigurationChangePreparer : ReconfigurationChangePreparer {

	override fun prepareChanges(readAllConfig: Config, roomNumber: Int): List<BeamReconfigurationChange> {
		val changes = mutableListOf<BeamReconfigurationChange>()
		if (readAllConfig.irRoomNumber != roomNumber) {
			changes += RoomNumberChange(roomNumber)
		}
		if (readAllConfig.occupancyModel != OccupancyModel.OCCUPANCY_1) {
			changes += OccupancyModelChange(OccupancyModel.OCCUPANCY_1)
		}
		if (!readAllConfig.packets.contains(PacketType.PEOPLE_DETECTION_FRAME)) {
			changes += PacketOn(PacketType.PEOPLE_DETECTION_FRAME)
		}
		if (!readAllConfig.packets.contains(PacketType.KONTAKT_TLM)) {
			changes += PacketOn(PacketType.KONTAKT_TLM)
		}
		if (!readAllConfig.telemetryFields.contains(TelemetryField.OCCUPANCY)) {
			changes += TelemetryFieldOn(TelemetryField.OCCUPANCY)
		}
		// The disallowed set is every TelemetryField constant minus the allowed ones, so any
		// constant not listed in allowedTelemetry gets switched off.
		val allTelemetry = EnumSet.copyOf(TelemetryField.values().toList())
		// OCCUPANCY is allowed, so the on change added above is never paired with an off change
		// for the same field.
		val allowedTelemetry = EnumSet.of(
				TelemetryField.AIR_QUALITY,
				TelemetryField.BLE_SCAN_RESULT,
				TelemetryField.HUMIDITY,
				TelemetryField.LIGHT_LEVEL,
				TelemetryField.OCCUPANCY,
				TelemetryField.AIR_PRESSURE,
				TelemetryField.TEMPERATURE_16_BITS
		)
		val disallowedTelemetry = allTelemetry - allowedTelemetry
		// Only fields the read config has enabled can produce a TelemetryFieldOff. A read config
		// with HUMIDITY plus two disallowed fields yields exactly two off changes.
		readAllConfig.telemetryFields.forEach {
			if (disallowedTelemetry.contains(it)) {
				changes += TelemetryFieldOff(it)
			}
		}

		return changes
	}

}
