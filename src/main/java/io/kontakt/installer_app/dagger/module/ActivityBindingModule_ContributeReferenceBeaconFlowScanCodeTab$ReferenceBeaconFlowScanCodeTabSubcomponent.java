package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.reference_beacon.scan_code.ReferenceBeaconFlowScanCodeTab;

/**
 * Injector for ReferenceBeaconFlowScanCodeTab. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeReferenceBeaconFlowScanCodeTab$ReferenceBeaconFlowScanCodeTabSubcomponent extends AndroidInjector<ReferenceBeaconFlowScanCodeTab> {
    /**
     * Creates the injector for one ReferenceBeaconFlowScanCodeTab.
     */
    public interface Factory extends AndroidInjector.Factory<ReferenceBeaconFlowScanCodeTab> {
    }

}
