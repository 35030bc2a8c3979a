/*
 * Declares the subcomponent that performs field injection on a StarterKitLocationFragment, created
 * on demand by the nested AndroidInjector.Factory for that fragment type.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.location.StarterKitLocationFragment;

public interface ActivityBindingModule_ContributeStarterKitLocationFragment$StarterKitLocationFragmentSubcomponent extends AndroidInjector<StarterKitLocationFragment> {
    public interface Factory extends AndroidInjector.Factory<StarterKitLocationFragment> {
    }

}
