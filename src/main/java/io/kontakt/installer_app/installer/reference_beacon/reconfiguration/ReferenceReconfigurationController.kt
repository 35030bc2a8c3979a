package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration

/**
 * Supplies this step's settings and completion state, and also feeds the full header shown at the
 * top of the screen.
 */
interface ReferenceReconfigurationController: ReferenceBeaconFullHeaderDetailsProvider {
    fun getReferenceConfiguration(): ReferenceConfiguration
    fun isComplete(): Boolean
    fun isFingerprintingEnabled(): Boolean
    fun proceed()
    fun reset(): Int

}
