/*
 * Supplies InstallerPreferences built by InstallerModule from an Android Context. An instance made
 * by create holds the module and a Context provider. On each get it reads the provider and
 * forwards to the static proxy, which rejects a null result.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

import javax.inject.Provider;

public final class InstallerModule_ProvideInstallerPreferencesFactory implements Factory<InstallerPreferences> {
  @Override
  public InstallerPreferences get() {
    // The Context is fetched anew on every call, and no preferences object is cached in this
    // class.
    return proxyProvideInstallerPreferences(module, contextProvider.get());
  }

  public static InstallerModule_ProvideInstallerPreferencesFactory create(InstallerModule module,
      Provider<Context> contextProvider) {
    return new InstallerModule_ProvideInstallerPreferencesFactory(module, contextProvider);
  }

  public static InstallerPreferences proxyProvideInstallerPreferences(InstallerModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createInstallerPreferences(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * These fields are declared after the methods but are final and set only in the constructor, so
   * get reads assigned values.
   */
  private final InstallerModule module;

  private final Provider<Context> contextProvider;

  public InstallerModule_ProvideInstallerPreferencesFactory(InstallerModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }
}
