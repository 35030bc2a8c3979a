/*
 * Static helper that passes an InstallerReadall to
 * InstallerModule.createFingerprintingSetupPresenter and returns the presenter. If the module
 * yields null, checkNotNull throws with the fixed message.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;
import io.kontakt.installer_app.installer.reference_beacon.fingerprinting_setup.FingerprintingSetupPresenter;

public final class InstallerModule_ProvideFingerprintingSetupPresenterFactory {
  public static FingerprintingSetupPresenter proxyProvideFingerprintingSetupPresenter(
      InstallerModule instance, InstallerReadall installerReadall) {
    return Preconditions.checkNotNull(instance.createFingerprintingSetupPresenter(installerReadall), "Cannot return null from a non-@Nullable @Provides method");
  }
}
