/*
 * Filters the preparer's changes down to every kind except occupancy model changes, keeping their
 * original order.
 */
package io.kontakt.installer_app.installer.beam.flow_strategy.reconfiguration

import com.kontakt.sdk.android.common.model.Config

class ReconfigurationMandatoryChangesPreparer(
		private val roomNumber: Int,
		private val changePreparer: ReconfigurationChangePreparer
) {

	fun prepareMandatoryChanges(readConfig: Config): List<BeamReconfigurationChange> {
		val changes = changePreparer.prepareChanges(readConfig, roomNumber)

		val mandatoryChanges = mutableListOf<BeamReconfigurationChange>()
		changes.forEach {
			if (it is OccupancyModelChange) {
				// return@forEach skips only this element, like continue, and does not leave the
				// method.
				return@forEach
			}

			mandatoryChanges.add(it)
		}

		return mandatoryChanges
	}

}
