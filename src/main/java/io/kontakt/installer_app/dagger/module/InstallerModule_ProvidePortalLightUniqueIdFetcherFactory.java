/*
 * Static helper that gets a PortalLightUniqueIdFetcher from
 * InstallerModule.createPortalLightUniqueIdFetcher using the given ApiClient. It throws from
 * checkNotNull if the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;

public final class InstallerModule_ProvidePortalLightUniqueIdFetcherFactory {
  public static PortalLightUniqueIdFetcher proxyProvidePortalLightUniqueIdFetcher(
      InstallerModule instance, ApiClient client) {
    return Preconditions.checkNotNull(instance.createPortalLightUniqueIdFetcher(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
