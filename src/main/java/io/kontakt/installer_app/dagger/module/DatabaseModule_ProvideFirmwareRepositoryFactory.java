/*
 * Supplies a FirmwareRepository by taking a Context from its provider and handing it to
 * DatabaseModule.createFirmwareRepository, which returns a FirmwareRepositoryImpl.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.FirmwareRepository;

import javax.inject.Provider;

public final class DatabaseModule_ProvideFirmwareRepositoryFactory implements Factory<FirmwareRepository> {
  @Override
  public FirmwareRepository get() {
    // Each call asks the Context provider again and yields a new repository. Nothing is cached in
    // this class despite the @Singleton on the module method.
    return proxyProvideFirmwareRepository(instance, contextProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideFirmwareRepositoryFactory(DatabaseModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideFirmwareRepositoryFactory create(DatabaseModule instance,
      Provider<Context> contextProvider) {
    // Static equivalent of the constructor.
    return new DatabaseModule_ProvideFirmwareRepositoryFactory(instance, contextProvider);
  }

  public static FirmwareRepository proxyProvideFirmwareRepository(DatabaseModule instance,
      Context context) {
    // Rejects a null repository with NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.createFirmwareRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
