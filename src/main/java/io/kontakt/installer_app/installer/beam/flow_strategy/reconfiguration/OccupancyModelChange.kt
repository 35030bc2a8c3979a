/*
 * Change that sets the config's occupancy model to the carried value.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.OccupancyModel

data class OccupancyModelChange(
		val occupancyModel: OccupancyModel
) : BeamReconfigurationChange()
