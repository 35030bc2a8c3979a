/*
 * Declares the subcomponent that injects a StarterKitInstalledActivity; Dagger obtains it through
 * the nested Factory, which extends AndroidInjector.Factory for that activity type.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity;

public interface ActivityBindingModule_ContributeStarterKitInstalledActivity$StarterKitInstalledActivitySubcomponent extends AndroidInjector<StarterKitInstalledActivity> {
    public interface Factory extends AndroidInjector.Factory<StarterKitInstalledActivity> {
    }

}
