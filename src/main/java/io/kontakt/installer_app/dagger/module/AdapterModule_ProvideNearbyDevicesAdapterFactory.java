/*
 * Supplies NearbyDevicesAdapter instances: get() resolves five providers for Context,
 * ApplicationSettings, Resources, DataProvider and FirmwareManager, then passes them with the
 * module to the static create, which calls AdapterModule.createNearbyDevicesAdapter. A null from
 * the module is rejected with a NullPointerException, so callers of get() never receive null. The
 * factory holds only providers and the module, never a built adapter, so each get() yields a new
 * one.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.devices.adapter.nearby.NearbyDevicesAdapter;
import io.kontakt.installer_app.preview.domain.firmware.FirmwareManager;
import io.kontakt.installer_app.settings.ApplicationSettings;

import javax.inject.Provider;

public final class AdapterModule_ProvideNearbyDevicesAdapterFactory implements Factory<NearbyDevicesAdapter> {
  private final AdapterModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ApplicationSettings> applicationSettingsProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Holds a Provider of DataProvider despite the field name lacking the Provider suffix used by
   * the other fields.
   */
  private final Provider<DataProvider> dataProvider;

  private final Provider<FirmwareManager> firmwareManagerProvider;

  public AdapterModule_ProvideNearbyDevicesAdapterFactory(
      AdapterModule module,
      Provider<Context> contextProvider,
      Provider<ApplicationSettings> applicationSettingsProvider,
      Provider<Resources> resourcesProvider,
      Provider<DataProvider> dataProvider,
      Provider<FirmwareManager> firmwareManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.applicationSettingsProvider = applicationSettingsProvider;
    this.resourcesProvider = resourcesProvider;
    this.dataProvider = dataProvider;
    this.firmwareManagerProvider = firmwareManagerProvider;
  }

  /**
   * Returns the adapter itself, not a factory, letting code that already has all five dependencies
   * bypass the providers entirely.
   */
  public static NearbyDevicesAdapter create(
      AdapterModule module,
      Context context,
      ApplicationSettings applicationSettings,
      Resources resources,
      DataProvider dataProvider,
      FirmwareManager firmwareManager) {
    return Preconditions.checkNotNull(
        module.createNearbyDevicesAdapter(context, applicationSettings, resources, dataProvider, firmwareManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public NearbyDevicesAdapter get() {
    // All five providers are called on every get(), so any unscoped dependency among them is
    // rebuilt for each new adapter.
    return create(module, contextProvider.get(), applicationSettingsProvider.get(),
        resourcesProvider.get(), dataProvider.get(), firmwareManagerProvider.get());
  }
}
