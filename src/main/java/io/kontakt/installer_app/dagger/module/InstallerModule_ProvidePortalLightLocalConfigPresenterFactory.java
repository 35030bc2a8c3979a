/*
 * Static helper that builds a presenter from a DeviceDetailsScanner, a PortalLightUniqueIdFetcher,
 * an ApiClient and a DeviceLastSeenTest, forwarded to the module in that order.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;
import io.kontakt.installer_app.installer.starter_kit.config.PortalLightStarterConfigPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

public final class InstallerModule_ProvidePortalLightLocalConfigPresenterFactory {
  public static PortalLightStarterConfigPresenter proxyProvidePortalLightLocalConfigPresenter(
      InstallerModule instance, DeviceDetailsScanner deviceDetailsScanner,
      PortalLightUniqueIdFetcher portalLightUniqueIdFetcher, ApiClient client,
      DeviceLastSeenTest deviceLastSeenTest) {
    // The module method called is createPortalLightStarterConfigPresenter, so the result is a
    // PortalLightStarterConfigPresenter. A null from it throws with the fixed message.
    return Preconditions.checkNotNull(instance.createPortalLightStarterConfigPresenter(deviceDetailsScanner, portalLightUniqueIdFetcher, client, deviceLastSeenTest), "Cannot return null from a non-@Nullable @Provides method");
  }
}
