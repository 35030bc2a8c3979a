/*
 * Adapts EventBusModule to a Factory<Bus>. The get method delegates to provideBus, which reads the
 * module's Bus and rejects null. Because the module keeps a single Bus, every get returns the same
 * object.
 */
package io.kontakt.installer_app.dagger.module;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EventBusModule_ProvideBusFactory implements Factory<Bus> {
  private final EventBusModule module;

  public EventBusModule_ProvideBusFactory(EventBusModule module) {
    this.module = module;
  }

  @Override
  public Bus get() {
    return provideBus(module);
  }

  public static EventBusModule_ProvideBusFactory create(EventBusModule module) {
    return new EventBusModule_ProvideBusFactory(module);
  }

  public static Bus provideBus(EventBusModule instance) {
    return Preconditions.checkNotNull(instance.getBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
