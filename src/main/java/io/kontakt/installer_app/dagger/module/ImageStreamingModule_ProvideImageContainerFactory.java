/*
 * Factory<ImageContainer> over ImageStreamingModule. The get method calls provideImageContainer,
 * which asks the module for a container and rejects null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.image_streaming.ImageContainer;

public final class ImageStreamingModule_ProvideImageContainerFactory
    implements Factory<ImageContainer> {
  private final ImageStreamingModule module;

  public ImageStreamingModule_ProvideImageContainerFactory(ImageStreamingModule module) {
    this.module = module;
  }

  @Override
  public ImageContainer get() {
    // The module creates a new ImageContainer on every call, so each get yields a distinct
    // container unless the result is cached elsewhere.
    return provideImageContainer(module);
  }

  public static ImageStreamingModule_ProvideImageContainerFactory create(
      ImageStreamingModule module) {
    return new ImageStreamingModule_ProvideImageContainerFactory(module);
  }

  public static ImageContainer provideImageContainer(ImageStreamingModule instance) {
    return Preconditions.checkNotNull(instance.createImageContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
