package io.kontakt.installer_app.dagger.module;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;

/**
 * Names the ImageStreamingFragment nested in the beam screens that stream images (see
 * ActivityBindingModule) and in their TrafficLineFragment (TrafficLineFragmentModule). Each host
 * gets its own
 * ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent,
 * so the fragment sees the ImageStreamingModule objects of the screen that hosts it.
 */
@Module
public abstract class ImageStreamingFragmentModule {

    @ContributesAndroidInjector
    abstract ImageStreamingFragment contributeImageStreamingFragment();
}
