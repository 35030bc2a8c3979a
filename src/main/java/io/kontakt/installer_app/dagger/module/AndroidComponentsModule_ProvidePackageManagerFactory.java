/*
 * Adapts AndroidComponentsModule.providePackageManager to Dagger's Factory interface: get()
 * resolves the App, and the static proxy asks the module for the PackageManager and throws a
 * NullPointerException if it comes back null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.pm.PackageManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.App;

import javax.inject.Provider;

public final class AndroidComponentsModule_ProvidePackageManagerFactory implements Factory<PackageManager> {
  private final AndroidComponentsModule module;

  private final Provider<App> appProvider;

  public AndroidComponentsModule_ProvidePackageManagerFactory(
      AndroidComponentsModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AndroidComponentsModule_ProvidePackageManagerFactory create(
      AndroidComponentsModule module, Provider<App> appProvider) {
    return new AndroidComponentsModule_ProvidePackageManagerFactory(module, appProvider);
  }

  /**
   * Static so a component can call the module method directly; the fixed message names the
   * non-nullable contract that a null result breaks.
   */
  public static PackageManager proxyProvidePackageManager(AndroidComponentsModule instance,
      App app) {
    return Preconditions.checkNotNull(instance.providePackageManager(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PackageManager get() {
    // The App provider is queried on every call and no PackageManager is stored, so any reuse
    // comes from scoping outside this class.
    return proxyProvidePackageManager(module, appProvider.get());
  }
}
