/*
 * Calls InstallerModule.createSupportedBeaconDeviceInformationFetcher with an ApiClient the caller
 * supplies, and throws NullPointerException if the result is null. It stores nothing and does not
 * implement Factory.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;

public final class InstallerModule_ProvideBeamDeviceInformationFetcherFactory {
  public InstallerModule_ProvideBeamDeviceInformationFetcherFactory() {
  }
  public static SupportedBeaconDeviceInformationFetcher proxyProvideBeamDeviceInformationFetcher(InstallerModule instance,
      ApiClient apiClient) {
    return Preconditions.checkNotNull(instance.createSupportedBeaconDeviceInformationFetcher(apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
