/*
 * Calls InstallerModule.createBeaconRoomAssigner with a caller-supplied v2Cloud handle and throws
 * NullPointerException with the message on a null result. It keeps no state.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;

public final class InstallerModule_ProvideBeamRoomAssignerFactory {
  public InstallerModule_ProvideBeamRoomAssignerFactory() {
  }
  public static BeaconRoomAssigner proxyProvideBeamRoomAssigner(InstallerModule instance,
      AppsApiCloud v2Cloud) {
    return Preconditions.checkNotNull(instance.createBeaconRoomAssigner(v2Cloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
