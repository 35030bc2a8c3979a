/*
 * Static helper that gets a PortalLightTelemetryTest from
 * InstallerModule.createPortalLightTelemetryTest using the given AppsApiCloud. It throws from
 * checkNotNull if the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;

public final class InstallerModule_ProvidePortalLightTelemetryTestFactory {
  public static PortalLightTelemetryTest proxyProvidePortalLightTelemetryTest(
      InstallerModule instance, AppsApiCloud cloud) {
    return Preconditions.checkNotNull(instance.createPortalLightTelemetryTest(cloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
