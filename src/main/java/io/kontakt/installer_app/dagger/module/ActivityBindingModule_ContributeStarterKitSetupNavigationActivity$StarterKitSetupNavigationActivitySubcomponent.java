/*
 * Declares the subcomponent that injects a StarterKitSetupNavigationActivity, with a nested
 * AndroidInjector.Factory that Dagger uses to produce it for each activity instance.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.StarterKitSetupNavigationActivity;

public interface ActivityBindingModule_ContributeStarterKitSetupNavigationActivity$StarterKitSetupNavigationActivitySubcomponent extends AndroidInjector<StarterKitSetupNavigationActivity> {
    public interface Factory extends AndroidInjector.Factory<StarterKitSetupNavigationActivity> {
    }

}
