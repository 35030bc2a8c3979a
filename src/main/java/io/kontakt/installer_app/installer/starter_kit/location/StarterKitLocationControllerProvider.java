/*
 * Lets the location step reach its controller while also serving as the navigation listener that
 * enables next and advances.
 */
package io.kontakt.installer_app.installer.starter_kit.location;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface StarterKitLocationControllerProvider extends InstallerNavigationListener {
    StarterKitLocationController getLocationController();
}
