/*
 * Static helper that builds a ReferenceReconfigurationPresenter from a Context and a
 * DeviceConfigurationApplier, passed to the module in that order. The caller must supply both, and
 * a null presenter from the module makes checkNotNull throw.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;
import io.kontakt.installer_app.installer.reference_beacon.reconfiguration.ReferenceReconfigurationPresenter;

public final class InstallerModule_ProvideReferenceReconfigurationPresenterFactory {
  public static ReferenceReconfigurationPresenter proxyProvideReferenceReconfigurationPresenter(
      InstallerModule instance, Context context,
      DeviceConfigurationApplier deviceConfigurationApplier) {
    return Preconditions.checkNotNull(instance.createReferenceReconfigurationPresenter(context, deviceConfigurationApplier), "Cannot return null from a non-@Nullable @Provides method");
  }
}
