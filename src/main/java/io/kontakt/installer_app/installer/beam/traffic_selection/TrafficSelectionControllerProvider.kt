/*
 * Navigation listener that also hands the traffic selection step its controller, read by the
 * fragment.
 */
package io.kontakt.installer_app.installer.beam.traffic_selection

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

interface TrafficSelectionControllerProvider : InstallerNavigationListener {
    val trafficSelectionController: TrafficSelectionController
}
