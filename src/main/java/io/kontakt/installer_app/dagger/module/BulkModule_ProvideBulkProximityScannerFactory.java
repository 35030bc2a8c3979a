/*
 * Supplies a BulkProximityScanner by reading a ProximityManagerFactory and ApplicationSettings
 * from providers and calling BulkModule.createBulkProximityScanner, which wraps both in a
 * BulkProximityScannerImpl.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScanner;
import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

public final class BulkModule_ProvideBulkProximityScannerFactory implements Factory<BulkProximityScanner> {
  @Override
  public BulkProximityScanner get() {
    // Each call asks both providers again and yields a new scanner. Any sharing of one scanner has
    // to come from scoping outside this class.
    return proxyProvideBulkProximityScanner(instance, proximityManagerFactoryProvider.get(), applicationSettingsProvider.get());
  }

  private final BulkModule instance;

  private final Provider<ProximityManagerFactory> proximityManagerFactoryProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  public BulkModule_ProvideBulkProximityScannerFactory(
      BulkModule instance,
      Provider<ProximityManagerFactory> proximityManagerFactoryProvider,
      Provider<ApplicationSettings> applicationSettingsProvider) {
    this.instance = instance;
    this.proximityManagerFactoryProvider = proximityManagerFactoryProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
  }

  /**
   * Static, so a caller holding the module and both dependencies can build a scanner without a
   * factory object. A null result throws NullPointerException with this message.
   */
  public static BulkProximityScanner proxyProvideBulkProximityScanner(BulkModule instance,
      ProximityManagerFactory proximityManagerFactory, ApplicationSettings applicationSettings) {
    return Preconditions.checkNotNull(instance.createBulkProximityScanner(proximityManagerFactory, applicationSettings), "Cannot return null from a non-@Nullable @Provides method");
  }
}
