/*
 * Navigation listener that also supplies the controller the diagnostics fragment reads.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface PortalLightDiagnosticsControllerProvider : InstallerNavigationListener {
    fun getController(): PortalLightDiagnosticsController
}
