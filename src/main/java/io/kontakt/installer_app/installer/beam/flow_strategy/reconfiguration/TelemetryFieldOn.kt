/*
 * Change that adds the carried field to the config's telemetry fields.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.TelemetryField

data class TelemetryFieldOn(
		val tlmField: TelemetryField
) : BeamReconfigurationChange()
