/*
 * Supplies a GatewayConfigCreator by calling DetailsModule.createGatewayConfigCreator, which needs
 * no inputs, so only the module is held.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreator;

public final class DetailsModule_ProvideGatewayConfigCreatorFactory implements Factory<GatewayConfigCreator> {
  @Override
  public GatewayConfigCreator get() {
    // Returns a new GatewayConfigCreatorImpl on every call.
    return proxyProvideGatewayConfigCreator(instance);
  }

  private final DetailsModule instance;

  public DetailsModule_ProvideGatewayConfigCreatorFactory(DetailsModule instance) {
    this.instance = instance;
  }

  public static GatewayConfigCreator proxyProvideGatewayConfigCreator(DetailsModule instance) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createGatewayConfigCreator(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
