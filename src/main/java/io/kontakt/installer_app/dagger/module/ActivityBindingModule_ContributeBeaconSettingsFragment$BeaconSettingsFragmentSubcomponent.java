package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.beacon.BeaconSettingsFragment;

/**
 * Injector for BeaconSettingsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeaconSettingsFragment$BeaconSettingsFragmentSubcomponent extends AndroidInjector<BeaconSettingsFragment> {
    /**
     * Creates the injector for one BeaconSettingsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeaconSettingsFragment> {
    }

}
