package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.exclusion_areas.BeamExclusionAreasFragment;

/**
 * Injector for BeamExclusionAreasFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamExclusionAreasFragment$BeamExclusionAreasFragmentSubcomponent extends AndroidInjector<BeamExclusionAreasFragment> {
    /**
     * Creates the injector for one BeamExclusionAreasFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamExclusionAreasFragment> {
    }

}
