package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.tests.BeamFlowTestsTab;

/**
 * Injector for BeamFlowTestsTab. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamFlowTestsTab$BeamFlowTestsTabSubcomponent extends AndroidInjector<BeamFlowTestsTab> {
    /**
     * Creates the injector for one BeamFlowTestsTab.
     */
    public interface Factory extends AndroidInjector.Factory<BeamFlowTestsTab> {
    }

}
