package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.workstation.BeamWorkstationFragment;

/**
 * Injector for BeamWorkstationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamWorkstationFragment$BeamWorkstationFragmentSubcomponent extends AndroidInjector<BeamWorkstationFragment> {
    /**
     * Creates the injector for one BeamWorkstationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamWorkstationFragment> {
    }

}
