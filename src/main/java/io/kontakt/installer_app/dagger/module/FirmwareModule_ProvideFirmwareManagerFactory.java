/*
 * Wraps FirmwareModule.createFirmwareManager as a Factory<FirmwareManager>. The four dependencies
 * are held as Providers and resolved only inside get, in the order Context, FirmwareFileManager,
 * DataProvider, DatabaseManager. The module then builds a FirmwareManagerImpl from them. The
 * static provideFirmwareManager lets callers that already hold the values skip the Providers, and
 * create is a shorthand for the constructor.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;

import javax.inject.Provider;

public final class FirmwareModule_ProvideFirmwareManagerFactory
    implements Factory<FirmwareManager> {
  private final FirmwareModule module;

  private final Provider<Context> contextProvider;

  private final Provider<FirmwareFileManager> firmwareFileManagerProvider;

  /**
   * Supplies the DataProvider that becomes the third argument to createFirmwareManager.
   */
  private final Provider<DataProvider> dataProvider;

  private final Provider<DatabaseManager> databaseManagerProvider;

  public FirmwareModule_ProvideFirmwareManagerFactory(
      FirmwareModule module,
      Provider<Context> contextProvider,
      Provider<FirmwareFileManager> firmwareFileManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.firmwareFileManagerProvider = firmwareFileManagerProvider;
    this.dataProvider = dataProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  @Override
  public FirmwareManager get() {
    // Java evaluates these arguments left to right, so a provider that fails throws before any
    // later provider is queried and before the module is called.
    return provideFirmwareManager(
        module,
        contextProvider.get(),
        firmwareFileManagerProvider.get(),
        dataProvider.get(),
        databaseManagerProvider.get());
  }

  public static FirmwareModule_ProvideFirmwareManagerFactory create(
      FirmwareModule module,
      Provider<Context> contextProvider,
      Provider<FirmwareFileManager> firmwareFileManagerProvider,
      Provider<DataProvider> dataProvider,
      Provider<DatabaseManager> databaseManagerProvider) {
    return new FirmwareModule_ProvideFirmwareManagerFactory(
        module, contextProvider, firmwareFileManagerProvider, dataProvider, databaseManagerProvider);
  }

  public static FirmwareManager provideFirmwareManager(
      FirmwareModule instance,
      Context context,
      FirmwareFileManager firmwareFileManager,
      DataProvider dataProvider,
      DatabaseManager databaseManager) {
    // Null arguments pass through unchecked. Only a null FirmwareManager from the module is turned
    // into a NullPointerException.
    return Preconditions.checkNotNull(
        instance.createFirmwareManager(context, firmwareFileManager, dataProvider, databaseManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
