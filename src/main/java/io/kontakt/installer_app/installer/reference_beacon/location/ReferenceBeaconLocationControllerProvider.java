/*
 * A navigation listener that also hands the location tab the controller it uses for the header and
 * topology.
 */
package io.kontakt.installer_app.installer.reference_beacon.location;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface ReferenceBeaconLocationControllerProvider extends InstallerNavigationListener {
    ReferenceBeaconLocationController getLocationController();
}
