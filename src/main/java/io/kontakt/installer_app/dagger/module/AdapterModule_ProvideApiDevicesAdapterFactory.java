/*
 * Supplies ApiDevicesAdapter instances by pulling a Context, DataProvider and FirmwareManager from
 * their providers on each get() and passing them to AdapterModule.createApiDevicesAdapter. The
 * static create method does the real work and converts a null from the module into a
 * NullPointerException carrying a fixed message. Nothing is cached here, so every get() builds a
 * new adapter.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.adapter.api.ApiDevicesAdapter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;

import javax.inject.Provider;

public final class AdapterModule_ProvideApiDevicesAdapterFactory implements Factory<ApiDevicesAdapter> {
  private final AdapterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DataProvider> dataProvider;

  private final Provider<FirmwareManager> firmwareManagerProvider;

  public AdapterModule_ProvideApiDevicesAdapterFactory(
      AdapterModule module, Provider<Context> contextProvider, Provider<DataProvider> dataProvider,
      Provider<FirmwareManager> firmwareManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataProvider = dataProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
  }

  /**
   * Unlike the create methods of the other factories shown, this one returns the adapter itself
   * rather than a factory, so a caller holding resolved dependencies can build an adapter
   * directly.
   */
  public static ApiDevicesAdapter create(
      AdapterModule module, Context context, DataProvider dataProvider,
      FirmwareManager firmwareManager) {
    return Preconditions.checkNotNull(
        module.createApiDevicesAdapter(context, dataProvider, firmwareManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ApiDevicesAdapter get() {
    // Each provider is resolved afresh on every call, in the order context, data, firmware, before
    // the module is invoked.
    return create(module, contextProvider.get(), dataProvider.get(), firmwareManagerProvider.get());
  }
}
