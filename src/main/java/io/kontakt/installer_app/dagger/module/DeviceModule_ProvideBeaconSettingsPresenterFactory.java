/*
 * Supplies a BeaconSettingsPresenter by forwarding eleven dependencies unchanged to
 * DeviceModule.createBeaconSettingsPresenter. The static method lets an injector build the
 * presenter without a factory instance. Preconditions.checkNotNull turns a null from the module
 * into an immediate NullPointerException with the quoted message.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.configuration.AppConfiguration;
import io.kontakt.installer_app.database.DatabaseManager;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.beacon.BeaconSettingsPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.config.ConfigCreator;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;

public final class DeviceModule_ProvideBeaconSettingsPresenterFactory {
  /**
   * The module comes first, and the other parameters follow the same order as the module method,
   * so they are passed positionally.
   */
  public static BeaconSettingsPresenter createBeaconSettingsPresenter(
      DeviceModule deviceModule,
      DataProvider dataProvider,
      DeviceDetailsScanner deviceDetailsScanner,
      AppController appController,
      DatabaseManager databaseManager,
      FirmwareManager firmwareManager,
      FirmwareFileManager firmwareFileManager,
      ApiClient apiClient,
      ConfigCreator configCreator,
      ConfigEncrypter configEncrypter,
      ApplicationSettings settings,
      AppConfiguration configuration) {
    // Only the returned presenter is checked. Null arguments are not rejected here and reach the
    // presenter constructor as they are.
    return Preconditions.checkNotNull(
        deviceModule.createBeaconSettingsPresenter(
            dataProvider,
            deviceDetailsScanner,
            appController,
            databaseManager,
            firmwareManager,
            firmwareFileManager,
            apiClient,
            configCreator,
            configEncrypter,
            settings,
            configuration), "Cannot return null from a non-@Nullable @Provides method");
  }
}
