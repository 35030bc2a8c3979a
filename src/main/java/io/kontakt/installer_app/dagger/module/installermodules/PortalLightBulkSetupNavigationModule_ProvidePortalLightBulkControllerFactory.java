/*
 * Exposes the no-argument provide method as a Factory: get() forwards the stored module to the
 * static proxy, which calls it and throws if the result is null. The module constructs a
 * controller per call, so each get() returns a distinct instance.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupController;

public final class PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory implements Factory<PortalLightBulkSetupController> {
  /**
   * The same module object serves every get(); a null module only surfaces as an exception on the
   * first get().
   */
  private final PortalLightBulkSetupNavigationModule module;

  public PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory(
      PortalLightBulkSetupNavigationModule module) {
    this.module = module;
  }

  @Override
  public PortalLightBulkSetupController get() {
    return proxyProvidePortalLightBulkController(module);
  }

  public static PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory create(
      PortalLightBulkSetupNavigationModule module) {
    return new PortalLightBulkSetupNavigationModule_ProvidePortalLightBulkControllerFactory(module);
  }

  public static PortalLightBulkSetupController proxyProvidePortalLightBulkController(
      PortalLightBulkSetupNavigationModule instance) {
    return Preconditions.checkNotNull(instance.providePortalLightBulkSetupController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
