/*
 * Supplies a DataProvider by collecting the device, config, firmware and arbitrary secure config
 * repositories from four providers and passing them to DatabaseModule.createDataProvider. The
 * providers are stored in the constructor, and every get reads all four and builds a new
 * DataProvider. The result therefore shares repositories with other objects only when those
 * providers hand back shared instances.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.ArbitrarySecureConfigRepository;
import io.kontakt.installer_app.database.repository.ConfigRepository;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.database.repository.DeviceRepository;
import io.kontakt.installer_app.database.repository.FirmwareRepository;

import javax.inject.Provider;

public final class DatabaseModule_ProvideDataProviderFactory implements Factory<DataProvider> {
  @Override
  public DataProvider get() {
    // The providers are called left to right: device, config, firmware, then arbitrary secure
    // config. An exception from one stops the rest, and no DataProvider is built.
    return proxyProvideDataProvider(instance, deviceRepositoryProvider.get(), configRepositoryProvider.get(), firmwareRepositoryProvider.get(), arbitrarySecureConfigRepositoryProvider.get());
  }

  private final DatabaseModule instance;

  private final Provider<DeviceRepository> deviceRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<FirmwareRepository> firmwareRepositoryProvider;

  private final Provider<ArbitrarySecureConfigRepository> arbitrarySecureConfigRepositoryProvider;

  public DatabaseModule_ProvideDataProviderFactory(DatabaseModule instance,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ArbitrarySecureConfigRepository> arbitrarySecureConfigRepositoryProvider) {
    this.instance = instance;
    this.deviceRepositoryProvider = deviceRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.firmwareRepositoryProvider = firmwareRepositoryProvider;
    this.arbitrarySecureConfigRepositoryProvider = arbitrarySecureConfigRepositoryProvider;
  }

  public static DatabaseModule_ProvideDataProviderFactory create(DatabaseModule instance,
      Provider<DeviceRepository> deviceRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<FirmwareRepository> firmwareRepositoryProvider,
      Provider<ArbitrarySecureConfigRepository> arbitrarySecureConfigRepositoryProvider) {
    // Static helper that takes the module and the four providers in the constructor's order and
    // returns a new factory.
    return new DatabaseModule_ProvideDataProviderFactory(instance, deviceRepositoryProvider, configRepositoryProvider, firmwareRepositoryProvider, arbitrarySecureConfigRepositoryProvider);
  }

  public static DataProvider proxyProvideDataProvider(DatabaseModule instance,
      DeviceRepository deviceRepository, ConfigRepository configRepository,
      FirmwareRepository firmwareRepository,
      ArbitrarySecureConfigRepository arbitrarySecureConfigRepository) {
    // Usable directly when all four repositories are already at hand; because the four types
    // differ, passing them in the wrong order fails to compile. A null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createDataProvider(deviceRepository, configRepository, firmwareRepository, arbitrarySecureConfigRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
