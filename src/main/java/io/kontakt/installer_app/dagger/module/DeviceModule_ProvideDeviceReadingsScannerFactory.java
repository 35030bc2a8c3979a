/*
 * Supplies the DeviceReadingsScanner by passing the settings, the Context and the ApiClient to
 * DeviceModule.createDeviceReadingsScanner, which returns a new DeviceReadingsScannerImpl on each
 * call.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScanner;
import io.kontakt.installer_app.settings.ApplicationSettings;

public final class DeviceModule_ProvideDeviceReadingsScannerFactory {
  public static DeviceReadingsScanner createDeviceReadingsScanner(
      DeviceModule deviceModule,
      ApplicationSettings settings,
      Context context,
      ApiClient apiClient) {
    // The module constructs a new object, so this null check fires only if that method is changed
    // to return null.
    return Preconditions.checkNotNull(deviceModule.createDeviceReadingsScanner(settings, context, apiClient), "Cannot return null from a non-@Nullable @Provides method");
  }
}
