package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.BeamSetupNavigationActivity;

/**
 * Injector for BeamSetupNavigationActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeBeamSetupNavigationActivity$BeamSetupNavigationActivitySubcomponent extends AndroidInjector<BeamSetupNavigationActivity> {
    /**
     * Creates the injector for one BeamSetupNavigationActivity.
     */
    public interface Factory extends AndroidInjector.Factory<BeamSetupNavigationActivity> {
    }

}
