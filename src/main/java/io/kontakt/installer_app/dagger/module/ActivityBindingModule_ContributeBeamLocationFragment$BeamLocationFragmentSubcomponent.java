package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.location.BeamLocationFragment;

/**
 * Injector for BeamLocationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamLocationFragment$BeamLocationFragmentSubcomponent extends AndroidInjector<BeamLocationFragment> {
    /**
     * Creates the injector for one BeamLocationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamLocationFragment> {
    }

}
