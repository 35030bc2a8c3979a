/*
 * Supplies an Updater built from a DatabaseManager, a ConfigEncrypter and a DataProvider, each
 * read from its provider at call time and passed to BulkModule.createUpdater. The static create
 * method and the constructor produce the same factory.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.bulk.domain.bluetooth.Updater;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;

import javax.inject.Provider;

public final class BulkModule_ProvideUpdaterFactory implements Factory<Updater> {
  @Override
  public Updater get() {
    // A new Updater is built on every get, and each dependency is requested again. Whether these
    // objects are shared therefore depends only on the providers passed in.
    return proxyProvideUpdater(instance, databaseManagerProvider.get(), configEncrypterProvider.get(), dataProviderProvider.get());
  }

  private final BulkModule instance;

  private final Provider<DatabaseManager> databaseManagerProvider;

  private final Provider<ConfigEncrypter> configEncrypterProvider;

  private final Provider<DataProvider> dataProviderProvider;

  public BulkModule_ProvideUpdaterFactory(
      BulkModule instance,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ConfigEncrypter> configEncrypterProvider,
      Provider<DataProvider> dataProviderProvider) {
    this.instance = instance;
    this.databaseManagerProvider = databaseManagerProvider;
    this.configEncrypterProvider = configEncrypterProvider;
    this.dataProviderProvider = dataProviderProvider;
  }

  /**
   * Static construction helper that adds nothing beyond the constructor, so either can be used
   * when wiring the graph.
   */
  public static BulkModule_ProvideUpdaterFactory create(BulkModule instance,
      Provider<DatabaseManager> databaseManagerProvider,
      Provider<ConfigEncrypter> configEncrypterProvider,
      Provider<DataProvider> dataProviderProvider) {
    return new BulkModule_ProvideUpdaterFactory(instance, databaseManagerProvider, configEncrypterProvider, dataProviderProvider);
  }

  public static Updater proxyProvideUpdater(BulkModule instance, DatabaseManager databaseManager,
      ConfigEncrypter configEncrypter, DataProvider dataProvider) {
    // Throws NullPointerException with the message if createUpdater returns null.
    return Preconditions.checkNotNull(instance.createUpdater(databaseManager, configEncrypter, dataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
