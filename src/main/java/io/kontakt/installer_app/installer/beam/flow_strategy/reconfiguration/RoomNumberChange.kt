/*
 * Change that sets the config's irRoomNumber to the carried value.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

data class RoomNumberChange(
		val roomNumber: Int
) : BeamReconfigurationChange()
