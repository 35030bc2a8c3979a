/*
 * Supplies a SuspendingBeaconRoomAssigner built by
 * InstallerModule.createSuspendingBeaconRoomAssigner from an AppsApiCloud. An instance made by
 * create reads the cloud provider on every get and forwards to the static proxy, which rejects a
 * null result. The proxy can also be called directly with a ready cloud.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.api.AppsApiCloud;
import io.kontakt.installer_app.installer.common.queries.SuspendingBeaconRoomAssigner;

import javax.inject.Provider;

public final class InstallerModule_ProvideSuspendingDeviceAssignerFactory implements Factory<SuspendingBeaconRoomAssigner> {
  private final InstallerModule module;

  private final Provider<AppsApiCloud> cloudProvider;

  public InstallerModule_ProvideSuspendingDeviceAssignerFactory(InstallerModule module,
      Provider<AppsApiCloud> cloudProvider) {
    this.module = module;
    this.cloudProvider = cloudProvider;
  }

  @Override
  public SuspendingBeaconRoomAssigner get() {
    // The cloud is fetched anew on each call, and no assigner is kept in this class.
    return proxyProvideSuspendingDeviceAssigner(module, cloudProvider.get());
  }

  public static InstallerModule_ProvideSuspendingDeviceAssignerFactory create(
      InstallerModule module, Provider<AppsApiCloud> cloudProvider) {
    return new InstallerModule_ProvideSuspendingDeviceAssignerFactory(module, cloudProvider);
  }

  public static SuspendingBeaconRoomAssigner proxyProvideSuspendingDeviceAssigner(
      InstallerModule instance, AppsApiCloud cloud) {
    // If the module returns null, checkNotNull throws with the fixed message.
    return Preconditions.checkNotNull(instance.createSuspendingBeaconRoomAssigner(cloud), "Cannot return null from a non-@Nullable @Provides method");
  }
}
