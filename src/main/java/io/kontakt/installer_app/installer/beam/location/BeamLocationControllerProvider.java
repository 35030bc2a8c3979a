/*
 * Navigation listener that also supplies the BeamLocationController shared by the location step's
 * fragment and presenter.
 */
package io.kontakt.installer_app.installer.beam.location;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface BeamLocationControllerProvider extends InstallerNavigationListener {
    BeamLocationController getLocationController();
}
