package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.portal_beam_start.PortalBeamStart;

/**
 * Injector for PortalBeamStart. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributePortalBeamStart$PortalBeamStartSubcomponent extends AndroidInjector<PortalBeamStart> {
    /**
     * Creates the injector for one PortalBeamStart.
     */
    public interface Factory extends AndroidInjector.Factory<PortalBeamStart> {
    }

}
