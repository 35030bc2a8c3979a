/*
 * Change that removes the carried field from the config's telemetry fields.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.TelemetryField

data class TelemetryFieldOff(
		val tlmField: TelemetryField
) : BeamReconfigurationChange()
