package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.settings.SettingsFragment;

/**
 * Injector for SettingsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeSettingsFragment$SettingsFragmentSubcomponent extends AndroidInjector<SettingsFragment> {
    /**
     * Creates the injector for one SettingsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<SettingsFragment> {
    }

}
