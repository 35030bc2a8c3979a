/*
 * Supplies a new PortalLightSetupInformationController, built with no arguments, every time its
 * provide method is called.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupInformationController;

public class PortalLightSetupNavigationModule {

    PortalLightSetupInformationController providePortalLightSetupInformationController(){
        return new PortalLightSetupInformationController();
    }
}
