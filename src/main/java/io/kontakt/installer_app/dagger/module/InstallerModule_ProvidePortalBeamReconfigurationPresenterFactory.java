/*
 * Static helper that builds a PortalBeamReconfigurationPresenter through the module from a
 * Context, a DeviceConfigurationApplier and an InstallerReadall. The caller must already hold all
 * three, since nothing here resolves them. A null presenter from the module makes checkNotNull
 * throw with the fixed message.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.beam.reconfiguration.PortalBeamReconfigurationPresenter;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.common.domain.ble.InstallerReadall;

public final class InstallerModule_ProvidePortalBeamReconfigurationPresenterFactory {
  public static PortalBeamReconfigurationPresenter proxyProvidePortalBeamReconfigurationPresenter(
      InstallerModule instance, Context context, DeviceConfigurationApplier deviceConfigurationApplier,
      InstallerReadall installerReadall) {
    return Preconditions.checkNotNull(instance.createPortalBeamReconfigurationPresenter(context, deviceConfigurationApplier, installerReadall), "Cannot return null from a non-@Nullable @Provides method");
  }
}
