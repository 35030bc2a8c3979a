/*
 * Host navigation listener that also supplies the reconfiguration controller, so the fragment
 * reaches both through one object.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface PortalBeamReconfigurationControllerProvider : InstallerNavigationListener {
    val controller: PortalBeamReconfigurationController
}
