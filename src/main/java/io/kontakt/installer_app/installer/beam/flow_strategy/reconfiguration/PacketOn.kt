/*
 * Change that adds the carried packet type to the config's packets.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.PacketType

data class PacketOn(
		val packetType: PacketType
) : BeamReconfigurationChange()
