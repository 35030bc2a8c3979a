/*
 * Static helper that builds a ReferenceBeaconUpgradePresenter from an ApiClient and a
 * SecureProfileScanner, passed to the module in that order. If the module returns null,
 * checkNotNull throws with the fixed message.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.reference_beacon.upgrade.ReferenceBeaconUpgradePresenter;

public final class InstallerModule_ProvideReferenceBeaconUpgradePresenterFactory {
  public static ReferenceBeaconUpgradePresenter proxyProvideReferenceBeaconUpgradePresenter(
      InstallerModule instance, ApiClient client, SecureProfileScanner secureProfileScanner) {
    return Preconditions.checkNotNull(instance.createReferenceBeaconUpgradePresenter(client, secureProfileScanner), "Cannot return null from a non-@Nullable @Provides method");
  }
}
