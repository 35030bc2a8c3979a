/*
 * Declares the injector for ImageStreamingFragment together with the Factory type that creates it,
 * so the fragment receives its dependencies through AndroidInjector.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.android.AndroidInjector;

import io.kontakt.installer_app.image_streaming.ImageStreamingFragment;

public interface ImageStreamingFragmentModule_ContributeImageStreamingFragment$ImageStreamingFragmentSubcomponent
extends AndroidInjector<ImageStreamingFragment> {
  interface Factory extends AndroidInjector.Factory<ImageStreamingFragment> {
  }
}
