/*
 * Declares the subcomponent that performs member injection on a TrafficSelectionFragment, obtained
 * through the nested AndroidInjector.Factory for that fragment.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.installer.beam.traffic_selection.TrafficSelectionFragment;

public interface ActivityBindingModule_ContributeTrafficSelectionFragment$TrafficSelectionFragmentSubcomponent extends AndroidInjector<TrafficSelectionFragment> {
    public interface Factory extends AndroidInjector.Factory<TrafficSelectionFragment> {
    }

}
