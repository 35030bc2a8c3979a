/*
 * Obtains a BeamImageTroubleshootingPresenter from DeviceModule, which builds it from the Context
 * and the ApiClient's getCloud() result.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.troubleshooting.image_troubleshooting.BeamImageTroubleshootingPresenter;

public final class DeviceModule_ProvideBeamImageTroubleshootingPresenterFactory {
  public static BeamImageTroubleshootingPresenter createBeamImageTroubleshootingPresenter(
      DeviceModule deviceModule, Context context, ApiClient apiClient) {
    // Throws a NullPointerException with the quoted message rather than ever returning null from
    // this provider.
    return Preconditions.checkNotNull(
        deviceModule.createBeamImageTroubleshootingPresenter(context, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
