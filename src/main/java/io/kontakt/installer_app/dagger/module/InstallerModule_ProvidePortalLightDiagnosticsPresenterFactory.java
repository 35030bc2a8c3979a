/*
 * Static helper that builds a PortalLightDiagnosticsPresenter from an ApiClient, a
 * SecureProfileScanner and a PortalLightUniqueIdFetcher. The arguments go to
 * createPortalLightDiagnosticsPresenter in the order received. A null result throws from
 * checkNotNull rather than reaching the caller.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsPresenter;

public final class InstallerModule_ProvidePortalLightDiagnosticsPresenterFactory {
  public static PortalLightDiagnosticsPresenter proxyProvidePortalLightDiagnosticsPresenter(
      InstallerModule instance, ApiClient client, SecureProfileScanner secureProfileScanner,
      PortalLightUniqueIdFetcher uniqueIdFetcher) {
    return Preconditions.checkNotNull(instance.createPortalLightDiagnosticsPresenter(client, secureProfileScanner, uniqueIdFetcher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
