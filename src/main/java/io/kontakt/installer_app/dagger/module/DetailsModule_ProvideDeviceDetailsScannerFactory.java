/*
 * Supplies a DeviceDetailsScanner by pulling a ProximityManagerFactory and ApplicationSettings
 * from two providers and passing them to DetailsModule.createDeviceDetailsScanner, which builds a
 * DeviceDetailsScannerImpl. The providers are set once in the constructor and read on each get.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

public final class DetailsModule_ProvideDeviceDetailsScannerFactory implements Factory<DeviceDetailsScanner> {
  @Override
  public DeviceDetailsScanner get() {
    // The proximity factory provider is called before the settings provider. Every call builds a
    // new scanner because the module method has no scope.
    return proxyProvideDeviceDetailsScanner(instance, proximityManagerFactoryProvider.get(), applicationSettingsProvider.get());
  }

  private final DetailsModule instance;

  private final Provider<ProximityManagerFactory> proximityManagerFactoryProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public DetailsModule_ProvideDeviceDetailsScannerFactory(DetailsModule instance,
      Provider<ProximityManagerFactory> proximityManagerFactoryProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.instance = instance;
    this.proximityManagerFactoryProvider = proximityManagerFactoryProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  public static DetailsModule_ProvideDeviceDetailsScannerFactory create(DetailsModule instance,
      Provider<ProximityManagerFactory> proximityManagerFactoryProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    // Returns a new factory, equivalent to the constructor with the same three arguments.
    return new DetailsModule_ProvideDeviceDetailsScannerFactory(instance, proximityManagerFactoryProvider, applicationSettingsProvider);
  }

  public static DeviceDetailsScanner proxyProvideDeviceDetailsScanner(DetailsModule instance,
      ProximityManagerFactory proximityManagerFactory, ApplicationSettings applicationSettings) {
    // Takes its arguments in the same order as the module method; a null scanner from the module
    // raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.createDeviceDetailsScanner(proximityManagerFactory, applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
