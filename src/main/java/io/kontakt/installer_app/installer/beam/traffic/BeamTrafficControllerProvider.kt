/*
 * Gives an installer navigation listener that can also hand out the beam traffic controller.
 */
package io.kontakt.installer_app.installer.beam.traffic

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface BeamTrafficControllerProvider : InstallerNavigationListener {
    fun getTrafficController(): BeamTrafficController
}
