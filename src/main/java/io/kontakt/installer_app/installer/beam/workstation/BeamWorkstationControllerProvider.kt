/*
 * Navigation listener that also exposes the workstation controller to the step using it.
 */
package io.kontakt.installer_app.installer.beam.workstation

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface BeamWorkstationControllerProvider : InstallerNavigationListener {
    val workstationController: BeamWorkstationController
}
