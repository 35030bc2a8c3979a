/*
 * Builds a new Config from the change list that changePreparer computes for readConfig and
 * roomNumber. Packets and telemetry fields start from the read values and are edited by each
 * change, while occupancy model and room number are set on the builder only when a change asks for
 * them.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.Config

class BTConfigPreparer(
		private val readConfig: Config,
		private val roomNumber: Int,
		private val changePreparer: ReconfigurationChangePreparer
) {

	fun prepareConfig(): Config {
		val configBuilder = Config.Builder()
		val changes = changePreparer.prepareChanges(readConfig, roomNumber)

		// Starting from the read sets means changes only add or remove entries relative to what
		// was read, instead of replacing the whole set.
		var packetsToApply = readConfig.packets
		var telemetryFieldsToApply = readConfig.telemetryFields

		changes.forEach {
			when (it) {
				is OccupancyModelChange -> configBuilder.occupancyModel(it.occupancyModel)
				is RoomNumberChange -> configBuilder.irRoomNumber(it.roomNumber)
				is PacketOn -> packetsToApply = (packetsToApply + it.packetType)
				is TelemetryFieldOn -> telemetryFieldsToApply = (telemetryFieldsToApply + it.tlmField)
				is TelemetryFieldOff -> telemetryFieldsToApply = (telemetryFieldsToApply - it.tlmField)
			}
		}

		// Packets and telemetry fields are always set, even when no change touched them.
		configBuilder.packets(packetsToApply)
		configBuilder.telemetryFields(telemetryFieldsToApply)

		return configBuilder.build()
	}

}
