/*
 * Combines installer navigation callbacks with access to a controller supplying MAC and unique id.
 */
package io.kontakt.installer_app.installer.reference_beacon.attach_to_wall

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface AttachReferenceControllerProvider : InstallerNavigationListener {
    val attachReferenceController: AttachReferenceController
}
