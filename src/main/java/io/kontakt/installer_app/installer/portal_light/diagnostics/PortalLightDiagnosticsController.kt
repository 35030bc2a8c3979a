/*
 * Contract for diagnostics, whose single member returns a MAC address string.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics

interface PortalLightDiagnosticsController {
    fun getMacAddress(): String
}
