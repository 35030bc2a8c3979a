package io.kontakt.installer_app.dagger.module;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import io.kontakt.installer_app.image_streaming.TrafficLineFragment;

/**
 * Names the TrafficLineFragment nested in the beam traffic screens (see ActivityBindingModule).
 * Each of those screens gets its own
 * TrafficLineFragmentModule_ContributeTrafficLineFragment$TrafficLineFragmentSubcomponent, so the
 * fragment sees the TrafficLineModule objects of the screen that hosts it; the
 * ImageStreamingFragment inside it in turn gets its subcomponent from this one.
 */
@Module
public abstract class TrafficLineFragmentModule {

    @ContributesAndroidInjector(modules = {ImageStreamingFragmentModule.class})
    abstract TrafficLineFragment contributeTrafficLineFragment();
}
