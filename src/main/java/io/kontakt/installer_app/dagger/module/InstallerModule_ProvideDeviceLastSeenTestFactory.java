/*
 * Static helper that builds a DeviceLastSeenTest through InstallerModule.createDeviceLastSeenTest
 * with the given API client. A null result makes checkNotNull throw.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;

public final class InstallerModule_ProvideDeviceLastSeenTestFactory {
  public static DeviceLastSeenTest proxyProvideDeviceLastSeenTest(InstallerModule instance,
      ApiClient client) {
    return Preconditions.checkNotNull(instance.createDeviceLastSeenTest(client), "Cannot return null from a non-@Nullable @Provides method");
  }
}
