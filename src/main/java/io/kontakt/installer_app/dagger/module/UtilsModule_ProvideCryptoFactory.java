/*
 * Hands out Crypto objects. get() passes the held UtilsModule to the static provideCrypto, which
 * calls createCrypto and throws NullPointerException on a null result. create() builds the factory
 * from a module.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.Crypto;

public final class UtilsModule_ProvideCryptoFactory implements Factory<Crypto> {
  private final UtilsModule module;
  public UtilsModule_ProvideCryptoFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public Crypto get() {
    // Each call makes a separate Crypto.
    return provideCrypto(module);
  }
  public static UtilsModule_ProvideCryptoFactory create(UtilsModule module) {
    return new UtilsModule_ProvideCryptoFactory(module);
  }
  public static Crypto provideCrypto(UtilsModule instance) {
    return Preconditions.checkNotNull(instance.createCrypto(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
