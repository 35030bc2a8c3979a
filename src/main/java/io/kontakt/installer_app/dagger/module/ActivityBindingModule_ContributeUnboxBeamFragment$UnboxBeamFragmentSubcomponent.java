/*
 * Declares the subcomponent that injects an UnboxBeamFragment, which Dagger creates through the
 * nested AndroidInjector.Factory for that fragment.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.common.unbox_beam.UnboxBeamFragment;

public interface ActivityBindingModule_ContributeUnboxBeamFragment$UnboxBeamFragmentSubcomponent extends AndroidInjector<UnboxBeamFragment> {
    public interface Factory extends AndroidInjector.Factory<UnboxBeamFragment> {
    }

}
