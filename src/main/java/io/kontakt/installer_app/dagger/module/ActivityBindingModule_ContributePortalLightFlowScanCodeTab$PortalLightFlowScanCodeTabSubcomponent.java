package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.scan_pl.PortalLightFlowScanCodeTab;

/**
 * Injector for PortalLightFlowScanCodeTab. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightFlowScanCodeTab$PortalLightFlowScanCodeTabSubcomponent extends AndroidInjector<PortalLightFlowScanCodeTab> {
    /**
     * Creates the injector for one PortalLightFlowScanCodeTab.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightFlowScanCodeTab> {
    }

}
