/*
 * Sets the setup controller and the permission checker on the navigation activity by assigning its
 * fields directly, one field per method and with no null checks.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import io.kontakt.installer_app.common.PermissionChecker;

public final class PortalLightBulkSetupNavigationActivity_MembersInjector {
  public static void injectSetupController(PortalLightBulkSetupNavigationActivity instance,
      PortalLightBulkSetupController setupController) {
    instance.setupController = setupController;
  }

  public static void injectPermissionChecker(PortalLightBulkSetupNavigationActivity instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }
}
