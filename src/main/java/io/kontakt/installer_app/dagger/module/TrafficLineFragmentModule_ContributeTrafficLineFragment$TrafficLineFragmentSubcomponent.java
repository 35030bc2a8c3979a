/*
 * Declares the injector for TrafficLineFragment; its nested Factory creates that injector for one
 * fragment instance.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import io.kontakt.installer_app.image_streaming.TrafficLineFragment;

/**
 * Subcomponent providing dependency injection for the TrafficLineFragment.
 */
public interface TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent
    extends AndroidInjector<TrafficLineFragment> {
  /**
   * create takes the TrafficLineFragment and returns an AndroidInjector for it.
   */
  @Subcomponent.Factory
  interface Factory
      extends AndroidInjector.Factory<TrafficLineFragment> {
  }
}
