/*
 * Holds the fingerprinting choice, the completion status and the read reference configuration for
 * one beacon, adding these to the header details that the provider supplies.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup

import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider
import io.kontakt.installer_app.installer.reference_beacon.common.reconfiguration.model.ReferenceConfiguration

interface FingerprintingSetupController : ReferenceBeaconFullHeaderDetailsProvider {

    var isFingerprintingEnabled: Boolean

    val isComplete: Boolean

    var referenceConfiguration: ReferenceConfiguration?
}
