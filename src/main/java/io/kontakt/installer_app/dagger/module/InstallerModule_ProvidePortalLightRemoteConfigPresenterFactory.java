/*
 * Static helper that builds a PortalLightRemoteConfigPresenter from a DeviceDetailsScanner, a
 * PortalLightUniqueIdFetcher and an ApiClient, forwarded to the module in that order. Nothing is
 * resolved or cached here, so the caller supplies every value. A null result from the module makes
 * checkNotNull throw with the fixed message.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.portal_light.bulk_install.config.PortalLightRemoteConfigPresenter;
import io.kontakt.installer_app.preview.domain.bluetooth.DeviceDetailsScanner;

public final class InstallerModule_ProvidePortalLightRemoteConfigPresenterFactory {
  public static PortalLightRemoteConfigPresenter proxyProvidePortalLightRemoteConfigPresenter(
      InstallerModule instance, DeviceDetailsScanner deviceDetailsScanner,
      PortalLightUniqueIdFetcher portalLightUniqueIdFetcher, ApiClient client) {
    return Preconditions.checkNotNull(instance.createPortalLightRemoteConfigPresenter(deviceDetailsScanner, portalLightUniqueIdFetcher, client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
