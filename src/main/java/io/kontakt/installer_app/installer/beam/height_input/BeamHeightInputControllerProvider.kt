/*
 * Navigation listener that also exposes the height controller read by the height input step.
 */
package io.kontakt.installer_app.installer.beam.height_input

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface BeamHeightInputControllerProvider : InstallerNavigationListener {
    val heightInputController: BeamHeightInputController
}
