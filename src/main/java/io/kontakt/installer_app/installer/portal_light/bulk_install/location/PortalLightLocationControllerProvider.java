/*
 * Gives the Portal Light location screen its location controller, and acts as the navigation
 * listener that screen uses to enable and trigger Next.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface PortalLightLocationControllerProvider extends InstallerNavigationListener {

    PortalLightLocationController getLocationController();

}
