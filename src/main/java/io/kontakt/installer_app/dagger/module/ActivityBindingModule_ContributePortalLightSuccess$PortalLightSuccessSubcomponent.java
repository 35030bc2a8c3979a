package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.portal_light_success.PortalLightSuccess;

/**
 * Injector for PortalLightSuccess. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightSuccess$PortalLightSuccessSubcomponent extends AndroidInjector<PortalLightSuccess> {
    /**
     * Creates the injector for one PortalLightSuccess.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightSuccess> {
    }

}
