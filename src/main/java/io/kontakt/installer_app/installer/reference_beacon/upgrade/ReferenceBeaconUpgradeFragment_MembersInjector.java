/*
 * Sets the fragment's presenter and permission checker through static helpers that write the
 * fields directly, which is why those fields are package-visible.
 */
package io.kontakt.installer_app.installer.reference_beacon.upgrade;

import io.kontakt.installer_app.common.PermissionChecker;

public final class ReferenceBeaconUpgradeFragment_MembersInjector {
  public static void injectPermissionChecker(ReferenceBeaconUpgradeFragment instance,
      PermissionChecker permissionChecker) {
    instance.permissionChecker = permissionChecker;
  }

  public static void injectPresenter(ReferenceBeaconUpgradeFragment instance,
      ReferenceBeaconUpgradePresenter presenter) {
    instance.presenter = presenter;
  }
}
