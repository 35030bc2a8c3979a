package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsFragment;

/**
 * Injector for PortalLightDiagnosticsFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalLightDiagnosticsFragment$PortalLightDiagnosticsFragmentSubcomponent extends AndroidInjector<PortalLightDiagnosticsFragment> {
    /**
     * Creates the injector for one PortalLightDiagnosticsFragment.
     */
    public interface Factory extends AndroidInjector.Factory<PortalLightDiagnosticsFragment> {
    }

}
