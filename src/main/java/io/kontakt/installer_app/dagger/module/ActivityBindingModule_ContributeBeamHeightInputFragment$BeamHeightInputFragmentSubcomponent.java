package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.height_input.BeamHeightInputFragment;

/**
 * Injector for BeamHeightInputFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamHeightInputFragment$BeamHeightInputFragmentSubcomponent extends AndroidInjector<BeamHeightInputFragment> {
    /**
     * Creates the injector for one BeamHeightInputFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamHeightInputFragment> {
    }

}
