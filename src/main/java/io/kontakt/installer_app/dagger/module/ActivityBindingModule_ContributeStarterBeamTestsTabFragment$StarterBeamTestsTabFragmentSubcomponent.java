/*
 * Declares the dagger.android subcomponent that injects dependencies into a
 * StarterBeamTestsTabFragment; its nested Factory is what Dagger calls to build an injector for a
 * given fragment.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.starter_kit.beam_tests.StarterBeamTestsTabFragment;

public interface ActivityBindingModule_ContributeStarterBeamTestsTabFragment$StarterBeamTestsTabFragmentSubcomponent extends AndroidInjector<StarterBeamTestsTabFragment> {
    public interface Factory extends AndroidInjector.Factory<StarterBeamTestsTabFragment> {
    }

}
