/*
 * Declares the subcomponent that injects a PlugPortalLightFragment; the nested Factory, an
 * AndroidInjector.Factory for that fragment, is how Dagger creates it.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.plug_portal_light.PlugPortalLightFragment;

public interface ActivityBindingModule_ContributeStarterKitPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent extends AndroidInjector<PlugPortalLightFragment> {
    public interface Factory extends AndroidInjector.Factory<PlugPortalLightFragment> {
    }

}
