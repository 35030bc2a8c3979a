package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.BeamInstalledActivity;

/**
 * Injector for BeamInstalledActivity. Its Factory builds one per activity instance.
 */
public interface ActivityBindingModule_ContributeBeamInstalledActivity$BeamInstalledActivitySubcomponent extends AndroidInjector<BeamInstalledActivity> {
    /**
     * Creates the injector for one BeamInstalledActivity.
     */
    public interface Factory extends AndroidInjector.Factory<BeamInstalledActivity> {
    }

}
