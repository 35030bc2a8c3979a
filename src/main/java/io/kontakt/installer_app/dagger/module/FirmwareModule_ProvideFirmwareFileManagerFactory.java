/*
 * Turns FirmwareModule.createFirmwareFileManager into a Factory<FirmwareFileManager>. The Context
 * is fetched from its Provider only when get is called, and is then handed to the module.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;

import javax.inject.Provider;

public final class FirmwareModule_ProvideFirmwareFileManagerFactory
    implements Factory<FirmwareFileManager> {
  private final FirmwareModule module;

  /**
   * Held as a Provider rather than a Context, so the Context is resolved only when a file manager
   * is actually requested.
   */
  private final Provider<Context> contextProvider;

  public FirmwareModule_ProvideFirmwareFileManagerFactory(
      FirmwareModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public FirmwareFileManager get() {
    // Each get calls the module again, which builds a new FirmwareFileManagerImpl; this class
    // keeps no cached instance.
    return provideFirmwareFileManager(module, contextProvider.get());
  }

  public static FirmwareModule_ProvideFirmwareFileManagerFactory create(
      FirmwareModule module, Provider<Context> contextProvider) {
    return new FirmwareModule_ProvideFirmwareFileManagerFactory(module, contextProvider);
  }

  public static FirmwareFileManager provideFirmwareFileManager(
      FirmwareModule instance, Context context) {
    return Preconditions.checkNotNull(instance.createFirmwareFileManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
