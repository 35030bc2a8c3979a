package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration

/**
 * Supplies this step's settings and completion state, and also feeds the full header shown at the
 * top of the screen.
 */
interface ReferenceReconfigurationController: ReferenceBeaconFullHeaderDetailsProvider {
    /**
     * Null until the fingerprinting step has read the device config.
     */
    fun getReferenceConfiguration(): ReferenceConfiguration?
    fun isComplete(): Boolean
    fun isFingerprintingEnabled(): Boolean

    /**
     * The room number of the chosen topology.
     */
    fun proceed(): Int
    fun markCompleted()

}
