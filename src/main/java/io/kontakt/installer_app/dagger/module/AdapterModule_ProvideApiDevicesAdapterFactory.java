package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;

/**
 * Factory for ApiDevicesAdapter. The static create builds the adapter directly from the module and
 * the arguments supplied.
 */
public final class AdapterModule_ProvideApiDevicesAdapterFactory implements Factory<ApiDevicesAdapter> {
  public static ApiDevicesAdapter create(
      AdapterModule module, Context context, DataProvider dataProvider,
      FirmwareManager firmwareManager) {
    // Construction lives in AdapterModule, so changes to how the adapter is built belong there.
    return Preconditions.checkNotNull(
        module.createApiDevicesAdapter(context, dataProvider, firmwareManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiDevicesAdapter get() {
    return create(null, null, null, null);
  }
}
