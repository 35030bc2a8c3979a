/*
 * Static helper that builds a PortalLightLocationPresenter from a PortalLightUniqueIdFetcher, a
 * PortalLightTelemetryTest and a PortalLightRoomAssigner.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationPresenter;

public final class InstallerModule_ProvidePortalLightLocationPresenterFactory {
  public static PortalLightLocationPresenter proxyProvidePortalLightLocationPresenter(
      InstallerModule instance, PortalLightUniqueIdFetcher portalLightUniqueIdFetcher,
      PortalLightTelemetryTest portalLightTelemetryTest,
      PortalLightRoomAssigner portalLightDeviceAssigner) {
    // The room assigner arrives as the parameter portalLightDeviceAssigner and is passed third to
    // the module. If the module returns a null presenter, checkNotNull throws.
    return Preconditions.checkNotNull(instance.createPortalLightLocationPresenter(portalLightUniqueIdFetcher, portalLightTelemetryTest, portalLightDeviceAssigner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
