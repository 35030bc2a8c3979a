/*
 * Supplies a BulkConfigurationPresenter. It pulls the scanner, queue qualifier, database manager
 * and app controller from their providers and passes them, together with the Updater provider
 * itself, to BulkModule.createBulkConfigurationPresenter. The module and the five providers are
 * fixed in the constructor and read on each get.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.bulk.domain.bluetooth.BulkProximityScanner;
import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.bulk.domain.queue.QueueQualifier;
import io.kontakt.installer_app.bulk.presenter.BulkConfigurationPresenter;
import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.database.DatabaseManager;

import javax.inject.Provider;

public final class BulkModule_ProvideBulkConfigurationPresenterFactory implements Factory<BulkConfigurationPresenter> {
  @Override
  public BulkConfigurationPresenter get() {
    // Java evaluates these arguments left to right, so the scanner provider is called first and
    // the controller provider last; if one throws, the later ones are not called.
    // updaterFactoryProvider is passed without get, so no Updater is built at this point.
    return proxyProvideBulkConfigurationPresenter(instance, bulkProximityScannerProvider.get(), beaconQualifierProvider.get(), databaseManagerProvider.get(), appControllerProvider.get(), updaterFactoryProvider);
  }

  private final BulkModule instance;

  private final Provider<BulkProximityScanner> bulkProximityScannerProvider;

  private final Provider<QueueQualifier> beaconQualifierProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<AppController> appControllerProvider;

  /**
   * Kept as a Provider because the presenter's constructor takes Provider<Updater>. The presenter
   * receives something that can produce Updaters rather than a single Updater.
   */
  private final Provider<Updater> updaterFactoryProvider;

  public BulkModule_ProvideBulkConfigurationPresenterFactory(
      BulkModule instance,
      Provider<BulkProximityScanner> bulkProximityScannerProvider,
      Provider<QueueQualifier> beaconQualifierProvider,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<AppController> appControllerProvider,
      Provider<Updater> updaterFactoryProvider) {
    this.instance = instance;
    this.bulkProximityScannerProvider = bulkProximityScannerProvider;
    this.beaconQualifierProvider = beaconQualifierProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.appControllerProvider = appControllerProvider;
    this.updaterFactoryProvider = updaterFactoryProvider;
  }

  public static BulkConfigurationPresenter proxyProvideBulkConfigurationPresenter(
      BulkModule instance, BulkProximityScanner bulkProximityScanner, QueueQualifier beaconQualifier,
      DatabaseManager databaseManager, AppController appController,
      Provider<Updater> updaterFactory) {
    // A null from the module raises NullPointerException with this message instead of reaching the
    // caller.
    return Preconditions.checkNotNull(instance.createBulkConfigurationPresenter(bulkProximityScanner, beaconQualifier, databaseManager, appController, updaterFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
