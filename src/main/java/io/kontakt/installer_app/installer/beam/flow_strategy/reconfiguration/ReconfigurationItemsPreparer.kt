/*
 * Turns the preparer's changes into display rows of label, old value and new value, with one row
 * per change in the same order. Old values come from readConfig for the occupancy model and room
 * number, and from the change kind alone for packets and telemetry.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.Config
import com.kontakt.sdk.android.common.model.OccupancyModel

import io.kontakt.installer_app.installer.common.model.ReconfigurationItem

class ReconfigurationItemsPreparer(
		private val readConfig: Config,
		private val roomNumber: Int,
		private val changePreparer: ReconfigurationChangePreparer
) {

	fun prepareItems(): List<ReconfigurationItem> {
		val changes = changePreparer.prepareChanges(readConfig, roomNumber)

		return changes.map {
			when (it) {
				is OccupancyModelChange -> {
					// An UNKNOWN read model shows as "?" instead of its numeric id, so the row
					// still has an old value to display.
					val oldValue = if (readConfig.occupancyModel == OccupancyModel.UNKNOWN) "?" else readConfig.occupancyModel.id.toString()
					ReconfigurationItem(
							"Occupancy mode",
							oldValue,
							it.occupancyModel.id.toString()
					)
				}
				is RoomNumberChange -> ReconfigurationItem(
						"Room number",
						readConfig.irRoomNumber.toString(),
						it.roomNumber.toString()
				)
				is PacketOn -> ReconfigurationItem("Packets - " + it.packetType.name, "OFF", "ON")
				is TelemetryFieldOn -> ReconfigurationItem("Telemetry Fields - " + it.tlmField.name, "OFF", "ON")
				is TelemetryFieldOff -> ReconfigurationItem("Telemetry Fields - " + it.tlmField.name, "ON", "OFF")
			}
		}
	}

}
