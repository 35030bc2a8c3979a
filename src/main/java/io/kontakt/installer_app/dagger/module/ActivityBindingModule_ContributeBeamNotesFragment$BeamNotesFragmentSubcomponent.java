package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.notes.BeamNotesFragment;

/**
 * Injector for BeamNotesFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamNotesFragment$BeamNotesFragmentSubcomponent extends AndroidInjector<BeamNotesFragment> {
    /**
     * Creates the injector for one BeamNotesFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamNotesFragment> {
    }

}
