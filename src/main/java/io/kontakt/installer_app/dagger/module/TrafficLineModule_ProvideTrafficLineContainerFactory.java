/*
 * Supplies TrafficLineContainer objects. get() forwards the held TrafficLineModule to the static
 * provideTrafficLineContainer, which calls createTrafficLineContainer and throws
 * NullPointerException if that returns null. create() wraps a module in a new factory.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.image_streaming.TrafficLineContainer;

public final class TrafficLineModule_ProvideTrafficLineContainerFactory
    implements Factory<TrafficLineContainer> {
  private final TrafficLineModule module;

  public TrafficLineModule_ProvideTrafficLineContainerFactory(TrafficLineModule module) {
    this.module = module;
  }

  @Override
  public TrafficLineContainer get() {
    // No instance is kept, so every call returns a separate container made by its no-argument
    // constructor.
    return provideTrafficLineContainer(module);
  }

  public static TrafficLineModule_ProvideTrafficLineContainerFactory create(
      TrafficLineModule module) {
    return new TrafficLineModule_ProvideTrafficLineContainerFactory(module);
  }

  public static TrafficLineContainer provideTrafficLineContainer(TrafficLineModule instance) {
    return Preconditions.checkNotNull(instance.createTrafficLineContainer(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
