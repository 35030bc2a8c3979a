/*
 * Lets the fingerprinting screen reach its shared controller and also act as a navigation
 * listener.
 */
package io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface FingerprintingSetupControllerProvider : InstallerNavigationListener {

    fun getFingerprintingSetupController(): FingerprintingSetupController
}
