package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;

/**
 * Factory for NearbyDevicesAdapter. The static create takes the module plus all five adapter
 * dependencies.
 */
public final class AdapterModule_ProvideNearbyDevicesAdapterFactory implements Factory<NearbyDevicesAdapter> {
  public static NearbyDevicesAdapter create(
      AdapterModule module,
      Context context,
      ApplicationSettings applicationSettings,
      Resources resources,
      DataProvider dataProvider,
      FirmwareManager firmwareManager) {
    // Argument order must match createNearbyDevicesAdapter exactly, because swapping two
    // parameters of the same type would still compile.
    return Preconditions.checkNotNull(
        module.createNearbyDevicesAdapter(context, applicationSettings, resources, dataProvider, firmwareManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NearbyDevicesAdapter get() {
    return create(null, null, null, null, null, null);
  }
}
