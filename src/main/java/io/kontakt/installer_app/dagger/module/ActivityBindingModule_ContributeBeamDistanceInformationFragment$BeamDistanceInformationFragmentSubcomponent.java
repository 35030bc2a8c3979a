package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.distance_information.BeamDistanceInformationFragment;

/**
 * Injector for BeamDistanceInformationFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamDistanceInformationFragment$BeamDistanceInformationFragmentSubcomponent extends AndroidInjector<BeamDistanceInformationFragment> {
    /**
     * Creates the injector for one BeamDistanceInformationFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamDistanceInformationFragment> {
    }

}
