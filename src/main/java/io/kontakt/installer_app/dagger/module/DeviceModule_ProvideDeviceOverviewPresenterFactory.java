/*
 * The method createDeviceOverviewPresenter yields a ReadingsPresenter, built by
 * DeviceModule.createReadingsPresenter from a DeviceReadingsScanner and a DataProvider.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.preview.readings.ReadingsPresenter;
import io.kontakt.installer_app.preview.readings.scanner.DeviceReadingsScanner;

public final class DeviceModule_ProvideDeviceOverviewPresenterFactory {
  public static ReadingsPresenter createDeviceOverviewPresenter(
      DeviceModule deviceModule,
      DeviceReadingsScanner deviceReadingsScanner,
      DataProvider dataProvider) {
    // A null from the module raises a NullPointerException with the quoted message.
    return Preconditions.checkNotNull(deviceModule.createReadingsPresenter(deviceReadingsScanner, dataProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
