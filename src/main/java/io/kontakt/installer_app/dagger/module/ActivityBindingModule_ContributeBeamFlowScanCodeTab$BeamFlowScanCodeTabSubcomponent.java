package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.scan_beam.BeamFlowScanCodeTab;

/**
 * Injector for BeamFlowScanCodeTab. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBeamFlowScanCodeTab$BeamFlowScanCodeTabSubcomponent extends AndroidInjector<BeamFlowScanCodeTab> {
    /**
     * Creates the injector for one BeamFlowScanCodeTab.
     */
    public interface Factory extends AndroidInjector.Factory<BeamFlowScanCodeTab> {
    }

}
