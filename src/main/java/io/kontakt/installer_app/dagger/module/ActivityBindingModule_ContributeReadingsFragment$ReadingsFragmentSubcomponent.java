package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.preview.readings.ReadingsFragment;

/**
 * Injector for ReadingsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReadingsFragment$ReadingsFragmentSubcomponent extends AndroidInjector<ReadingsFragment> {
    /**
     * Creates the injector for one ReadingsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<ReadingsFragment> {
    }

}
