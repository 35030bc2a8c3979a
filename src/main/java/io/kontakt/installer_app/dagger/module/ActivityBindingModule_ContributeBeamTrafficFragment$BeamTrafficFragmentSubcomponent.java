package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.traffic.BeamTrafficFragment;

/**
 * Injector for BeamTrafficFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamTrafficFragment$BeamTrafficFragmentSubcomponent extends AndroidInjector<BeamTrafficFragment> {
    /**
     * Creates the injector for one BeamTrafficFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamTrafficFragment> {
    }

}
