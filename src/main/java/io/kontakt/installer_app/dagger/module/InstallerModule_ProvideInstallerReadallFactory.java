/*
 * Static helper that passes a SecureProfileScanner, a Context and a ReadAllApplier, in that order,
 * to InstallerModule.createInstallerReadall. It returns the InstallerReadall built there and
 * throws from checkNotNull if that result is null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.connection.ReadAllApplier;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;

public final class InstallerModule_ProvideInstallerReadallFactory {
  public static InstallerReadall proxyProvideInstallerReadall(InstallerModule instance,
      SecureProfileScanner secureProfileScanner, Context context, ReadAllApplier readAllApplier) {
    return Preconditions.checkNotNull(instance.createInstallerReadall(secureProfileScanner, context, readAllApplier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
