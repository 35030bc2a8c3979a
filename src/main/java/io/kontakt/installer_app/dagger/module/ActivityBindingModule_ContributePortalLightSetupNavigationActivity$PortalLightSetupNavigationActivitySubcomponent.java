package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupNavigationActivity;

/**
 * Injector for PortalLightSetupNavigationActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributePortalLightSetupNavigationActivity$PortalLightSetupNavigationActivitySubcomponent extends AndroidInjector<PortalLightSetupNavigationActivity> {
    /**
     * Creates the injector for one PortalLightSetupNavigationActivity.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightSetupNavigationActivity> {
    }

}
