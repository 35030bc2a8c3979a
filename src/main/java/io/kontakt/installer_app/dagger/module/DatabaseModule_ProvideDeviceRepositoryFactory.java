/*
 * Supplies a DeviceRepository by reading a Context from its provider and passing it to
 * DatabaseModule.createDeviceRepository, which builds a DeviceRepositoryImpl.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DeviceRepository;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDeviceRepositoryFactory implements Factory<DeviceRepository> {
  @Override
  public DeviceRepository get() {
    // Builds a new repository per call; the @Singleton on the module method does not change what
    // this method returns.
    return proxyProvideDeviceRepository(instance, contextProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideDeviceRepositoryFactory(DatabaseModule instance,
      Provider<Context> contextProvider) {
    this.instance = instance;
    this.contextProvider = contextProvider;
  }

  public static DatabaseModule_ProvideDeviceRepositoryFactory create(DatabaseModule instance,
      Provider<Context> contextProvider) {
    // Returns a new factory, the same as the constructor would.
    return new DatabaseModule_ProvideDeviceRepositoryFactory(instance, contextProvider);
  }

  public static DeviceRepository proxyProvideDeviceRepository(DatabaseModule instance,
      Context context) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createDeviceRepository(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
