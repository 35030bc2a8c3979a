/*
 * Computes, from a read config and a target room number, the changes to apply.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.Config

interface ReconfigurationChangePreparer {
	fun prepareChanges(readConfig: Config, roomNumber: Int): List<BeamReconfigurationChange>
}
