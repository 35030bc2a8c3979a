/*
 * Declares the dagger-android subcomponent that injects dependencies into a
 * PlugPortalLightFragment, obtained through the nested Factory before injection.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightFragment;

/**
 * Injector for PlugPortalLightFragment. Its Factory builds one per fragment instance.
 */
public interface ActivityBindingModule_ContributeBulkPlugPortalLightFragment$PlugPortalLightFragmentSubcomponent extends AndroidInjector<PlugPortalLightFragment> {
    /**
     * Adds no methods: it inherits create(instance), which returns the AndroidInjector whose
     * inject call fills that fragment's fields.
     */
    public interface Factory extends AndroidInjector.Factory<PlugPortalLightFragment> {
    }

}
