/*
 * Static setters that assign the injected permission checker and setup information controller into
 * the navigation activity's fields, which its getters then return unchanged to the setup tabs.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

import io.kontakt.installer_app.common.PermissionChecker;

public final class PortalLightSetupNavigationActivity_MembersInjector {
   public static void injectPermissionChecker(PortalLightSetupNavigationActivity instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

   public static void injectSetupInformationController(
      PortalLightSetupNavigationActivity instance,
      PortalLightSetupInformationController setupInformationController) {
    instance.setupInformationController = setupInformationController;
  }
}
