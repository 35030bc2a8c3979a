/*
 * Wraps the module's no-argument provide method as a Factory for
 * PortalLightSetupInformationController. get() hands the stored module to the static proxy, which
 * invokes it and throws with the given message if it returns null. As a result, every successful
 * get() returns a freshly built controller.
 */
package io.kontakt.installer_app.dagger.module.installermodules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightSetupInformationController;

public final class PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory implements Factory<PortalLightSetupInformationController> {
  private final PortalLightSetupNavigationModule module;

  public PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory(
      PortalLightSetupNavigationModule module) {
    this.module = module;
  }

  @Override
  public PortalLightSetupInformationController get() {
    // Routing through the static proxy keeps the null check in one place for both the instance
    // call and the static call.
    return proxyProvidePortalLightSetupInformationController(module);
  }

  public static PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory create(
      PortalLightSetupNavigationModule module) {
    return new PortalLightSetupNavigationModule_ProvidePortalLightSetupInformationControllerFactory(module);
  }

  public static PortalLightSetupInformationController proxyProvidePortalLightSetupInformationController(
      PortalLightSetupNavigationModule instance) {
    return Preconditions.checkNotNull(instance.providePortalLightSetupInformationController(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
