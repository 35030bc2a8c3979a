/*
 * Holds the construction logic for device screens: presenters for readings, beacon settings,
 * gateway settings and image troubleshooting, plus the readings scanner. Each method calls a
 * constructor with the dependencies it receives, so the dependency graph is set by whoever calls
 * these methods, here the static factories in this package. ReadingsPresenter needs a
 * DeviceReadingsScanner, which createDeviceReadingsScanner supplies as a
 * DeviceReadingsScannerImpl. The module keeps no state, and every call returns a new object.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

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
import io.kontakt.installer_app.preview.gateway.GatewaySettingsPresenter;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreator;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;
import io.kontakt.installer_app.preview.readings.ReadingsPresenter;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScanner;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScannerImpl;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingPresenter;
import io.kontakt.installer_app.settings.ApplicationSettings;

public class DeviceModule {

    /**
     * Pairs the scanner that produces readings with the DataProvider;
     * DeviceModule_ProvideDeviceOverviewPresenterFactory calls this method.
     */
    ReadingsPresenter createReadingsPresenter(DeviceReadingsScanner deviceReadingsScanner, DataProvider dataProvider) {
        return new ReadingsPresenter(deviceReadingsScanner, dataProvider);
    }

    BeaconSettingsPresenter createBeaconSettingsPresenter(DataProvider dataProvider,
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
        // Arguments are passed in the order the constructor declares them, so a change to the
        // BeaconSettingsPresenter constructor must be mirrored here and in its factory.
        return new BeaconSettingsPresenter(dataProvider, deviceDetailsScanner, appController, databaseManager,
                firmwareManager, firmwareFileManager, apiClient, configCreator, configEncrypter, settings, configuration);
    }

    GatewaySettingsPresenter createGatewaySettingsPresenter(DataProvider dataProvider,
                                                            DeviceDetailsScanner deviceScanner, GatewayConnection gatewayConnection,
                                                            GatewayConfigCreator gatewayConfigCreator) {
        return new GatewaySettingsPresenter(dataProvider, deviceScanner, gatewayConnection, gatewayConfigCreator);
    }

    DeviceReadingsScanner createDeviceReadingsScanner(ApplicationSettings settings, Context context, ApiClient apiClient) {
        // Returns the interface type, so callers depend only on DeviceReadingsScanner while the
        // concrete DeviceReadingsScannerImpl receives the settings, the context and the ApiClient.
        return new DeviceReadingsScannerImpl(settings, context, apiClient);
    }

    BeamImageTroubleshootingPresenter createBeamImageTroubleshootingPresenter(Context context, ApiClient apiClient) {
        // The presenter gets only the result of apiClient.getCloud(). It is not handed the
        // ApiClient itself.
        return new BeamImageTroubleshootingPresenter(context, apiClient.getCloud());
    }

}
