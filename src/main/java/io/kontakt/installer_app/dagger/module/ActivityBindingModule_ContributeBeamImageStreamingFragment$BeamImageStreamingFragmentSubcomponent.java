package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.image_streaming.BeamImageStreamingFragment;

/**
 * Injector for BeamImageStreamingFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamImageStreamingFragment$BeamImageStreamingFragmentSubcomponent extends AndroidInjector<BeamImageStreamingFragment> {
    /**
     * Creates the injector for one BeamImageStreamingFragment.
     */
    public interface Factory extends AndroidInjector.Factory<BeamImageStreamingFragment> {
    }

}
