/*
 * Injectors that assign the given PermissionChecker and PortalBeamReconfigurationPresenter to the
 * fragment's matching fields. Each sets one separate field, so they can be called in either order.
 */
package io.kontakt.installer_app.installer.beam.reconfiguration;

import io.kontakt.installer_app.common.PermissionChecker;

public final class PortalBeamReconfigurationFragment_MembersInjector {
  public static void injectPermissionChecker(PortalBeamReconfigurationFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectPresenter(PortalBeamReconfigurationFragment instance,
      PortalBeamReconfigurationPresenter presenter) {
    instance.presenter = presenter;
  }
}
