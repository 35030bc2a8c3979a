package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.gateway.GatewaySettingsFragment;

/**
 * Injector for GatewaySettingsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeGatewaySettingsFragment$GatewaySettingsFragmentSubcomponent extends AndroidInjector<GatewaySettingsFragment> {
    /**
     * Creates the injector for one GatewaySettingsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<GatewaySettingsFragment> {
    }

}
