package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigFragment;

/**
 * Injector for PortalLightStarterConfigFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightStarterConfigFragment$PortalLightStarterConfigFragmentSubcomponent extends AndroidInjector<PortalLightStarterConfigFragment> {
    /**
     * Creates the injector for one PortalLightStarterConfigFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightStarterConfigFragment> {
    }

}
