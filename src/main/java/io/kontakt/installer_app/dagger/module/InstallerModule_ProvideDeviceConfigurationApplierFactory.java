/*
 * Supplies a DeviceConfigurationApplier built by InstallerModule from a secure profile scanner, a
 * secure config creator, an API client and an Android Context. There are two ways in: an instance
 * made by create calls get, which pulls a fresh value from each of the four providers, or a caller
 * passes ready values to the static proxy method. Both ways end in the same module call and null
 * check.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.domain.bluetooth.configuration.SecureConfigCreator;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.http.ApiClient;
import io.kontakt.installer_app.installer.common.domain.ble.DeviceConfigurationApplier;

import javax.inject.Provider;

public final class InstallerModule_ProvideDeviceConfigurationApplierFactory implements Factory<DeviceConfigurationApplier> {
  /**
   * The module's createDeviceConfigurationApplier does the construction, and every get on this
   * factory goes through this one held module.
   */
  private final InstallerModule module;

  private final Provider<SecureProfileScanner> scannerProvider;

  private final Provider<SecureConfigCreator> creatorProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<Context> contextProvider;

  public InstallerModule_ProvideDeviceConfigurationApplierFactory(InstallerModule module,
      Provider<SecureProfileScanner> scannerProvider, Provider<SecureConfigCreator> creatorProvider,
      Provider<ApiClient> clientProvider, Provider<Context> contextProvider) {
    this.module = module;
    this.scannerProvider = scannerProvider;
    this.creatorProvider = creatorProvider;
    this.clientProvider = clientProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceConfigurationApplier get() {
    // Each call asks every provider again and keeps nothing. Arguments are evaluated left to
    // right, so the scanner is fetched before the creator, the client and the context.
    return proxyProvideDeviceConfigurationApplier(module, scannerProvider.get(), creatorProvider.get(), clientProvider.get(), contextProvider.get());
  }

  public static InstallerModule_ProvideDeviceConfigurationApplierFactory create(
      InstallerModule module, Provider<SecureProfileScanner> scannerProvider,
      Provider<SecureConfigCreator> creatorProvider, Provider<ApiClient> clientProvider,
      Provider<Context> contextProvider) {
    return new InstallerModule_ProvideDeviceConfigurationApplierFactory(module, scannerProvider, creatorProvider, clientProvider, contextProvider);
  }

  public static DeviceConfigurationApplier proxyProvideDeviceConfigurationApplier(
      InstallerModule instance, SecureProfileScanner scanner, SecureConfigCreator secureConfigCreator,
      ApiClient client, Context context) {
    // If the module returns null, checkNotNull throws with this message, so callers never receive
    // null.
    return Preconditions.checkNotNull(instance.createDeviceConfigurationApplier(scanner, secureConfigCreator, client, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
