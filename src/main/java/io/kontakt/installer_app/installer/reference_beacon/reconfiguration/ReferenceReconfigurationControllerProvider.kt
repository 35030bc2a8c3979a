/*
 * Gives a setup step the reconfiguration controller, together with the installer navigation calls
 * it inherits.
 */
package io.kontakt.installer_app.installer.reference_beacon.reconfiguration

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface ReferenceReconfigurationControllerProvider : InstallerNavigationListener {
    fun getReconfigurationController(): ReferenceReconfigurationController
}
