/*
 * Static helper that gets a PortalLightRoomAssigner from
 * InstallerModule.createPortalLightRoomAssigner using the given AppsApiCloud. It throws from
 * checkNotNull if the module returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;

public final class InstallerModule_ProvidePortalLightRoomAssignerFactory {
  public static PortalLightRoomAssigner proxyProvidePortalLightRoomAssigner(InstallerModule instance,
      AppsApiCloud cloud) {
    return Preconditions.checkNotNull(instance.createPortalLightRoomAssigner(cloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
