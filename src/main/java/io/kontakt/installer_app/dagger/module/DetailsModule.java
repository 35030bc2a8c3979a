/*
 * Creates the objects for device details. A config creator, config encrypter, tags presenter and
 * gateway connection use an ApiClient, and a device details scanner is made from a proximity
 * manager factory and application settings. A gateway config creator needs no inputs. None of the
 * methods carries a scope annotation, so each call returns a new instance and no state is kept.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import io.kontakt.installer_app.common.ble.ProximityManagerFactory;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.beacon.tags.TagsPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScannerImpl;
import io.kontakt.installer_app.preview.domain.config.ConfigCreator;
import io.kontakt.installer_app.preview.domain.config.ConfigCreatorImpl;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypter;
import io.kontakt.installer_app.preview.domain.config.ConfigEncrypterImpl;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreator;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreatorImpl;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;
import io.kontakt.installer_app.settings.ApplicationSettings;

public class DetailsModule {

    ConfigCreator createConfigCreator(ApiClient apiClient) {
        return new ConfigCreatorImpl(apiClient);
    }

    ConfigEncrypter createConfigEncrypter(ApiClient apiClient) {
        return new ConfigEncrypterImpl(apiClient);
    }

    DeviceDetailsScanner createDeviceDetailsScanner(ProximityManagerFactory factory, ApplicationSettings applicationSettings) {
        return new DeviceDetailsScannerImpl(factory, applicationSettings);
    }

    /**
     * Takes no dependencies, so its factory holds only the module.
     */
    GatewayConfigCreator createGatewayConfigCreator() {
        return new GatewayConfigCreatorImpl();
    }

    /**
     * The only method here that needs both a Context and the ApiClient.
     */
    GatewayConnection createGatewayConnection(Context context, ApiClient apiClient) {
        return new GatewayConnection(context, apiClient);
    }

    TagsPresenter createTagsPresenter(ApiClient apiClient) {
        return new TagsPresenter(apiClient);
    }
}
