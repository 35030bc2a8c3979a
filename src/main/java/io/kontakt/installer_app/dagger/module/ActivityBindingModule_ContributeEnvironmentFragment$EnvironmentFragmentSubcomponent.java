package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.configuration.ui.EnvironmentFragment;

/**
 * Injector for EnvironmentFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeEnvironmentFragment$EnvironmentFragmentSubcomponent extends AndroidInjector<EnvironmentFragment> {
    /**
     * Creates the injector for one EnvironmentFragment.
     */
    public interface Factory extends AndroidInjector.Factory<EnvironmentFragment> {
    }

}
