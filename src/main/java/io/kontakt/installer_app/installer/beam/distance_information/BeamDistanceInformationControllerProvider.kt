/*
 * Navigation listener that also hands the distance fragment its controller, so one host serves
 * both roles.
 */
package io.kontakt.installer_app.installer.beam.distance_information

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface BeamDistanceInformationControllerProvider : InstallerNavigationListener {
    val distanceInformationController: BeamDistanceInformationController
}
