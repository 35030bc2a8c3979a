package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity;

/**
 * Injector for PortalLightInstalledActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributePortalLightInstalledActivity$PortalLightInstalledActivitySubcomponent extends AndroidInjector<PortalLightInstalledActivity> {
    /**
     * Creates the injector for one PortalLightInstalledActivity.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightInstalledActivity> {
    }

}
