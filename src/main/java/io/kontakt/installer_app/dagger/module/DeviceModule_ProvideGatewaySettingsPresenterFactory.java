/*
 * Provides a GatewaySettingsPresenter from DeviceModule.createGatewaySettingsPresenter, combining
 * a DataProvider, a DeviceDetailsScanner, a GatewayConnection and a GatewayConfigCreator.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;
import io.kontakt.installer_app.preview.gateway.GatewaySettingsPresenter;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConfigCreator;
import io.kontakt.installer_app.preview.gateway.connection.GatewayConnection;

public final class DeviceModule_ProvideGatewaySettingsPresenterFactory {
  /**
   * The parameters are forwarded in declaration order, matching the module method's order:
   * dataProvider, deviceScanner, gatewayConnection, gatewayConfigCreator.
   */
  public static GatewaySettingsPresenter createGatewaySettingsPresenter(
      DeviceModule deviceModule,
      DataProvider dataProvider,
      DeviceDetailsScanner deviceDetailsScanner,
      GatewayConnection gatewayConnection,
      GatewayConfigCreator gatewayConfigCreator) {
    // A null presenter causes a NullPointerException with the quoted message instead of being
    // returned.
    return Preconditions.checkNotNull(
        deviceModule.createGatewaySettingsPresenter(
            dataProvider, deviceDetailsScanner, gatewayConnection, gatewayConfigCreator), "Cannot return null from a non-@Nullable @Provides method");
  }
}
