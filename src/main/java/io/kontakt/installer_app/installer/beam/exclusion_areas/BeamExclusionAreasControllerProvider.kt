/*
 * Navigation listener that also hands the exclusion-area fragment its controller.
 */
package io.kontakt.installer_app.installer.beam.exclusion_areas

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface BeamExclusionAreasControllerProvider : InstallerNavigationListener {
    val exclusionAreasController: BeamExclusionAreasController
}
