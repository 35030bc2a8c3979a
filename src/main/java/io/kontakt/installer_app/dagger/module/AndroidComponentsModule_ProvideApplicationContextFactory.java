/*
 * Adapts AndroidComponentsModule.provideApplicationContext to Dagger's Factory interface: get()
 * resolves the App from its provider and hands it with the module to the static proxy, which calls
 * the module method and throws if the result is null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.App;

import javax.inject.Provider;

public final class AndroidComponentsModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final AndroidComponentsModule module;

  private final Provider<App> appProvider;

  public AndroidComponentsModule_ProvideApplicationContextFactory(
      AndroidComponentsModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AndroidComponentsModule_ProvideApplicationContextFactory create(
      AndroidComponentsModule module, Provider<App> appProvider) {
    return new AndroidComponentsModule_ProvideApplicationContextFactory(module, appProvider);
  }

  /**
   * Static entry point so the module method can be called without a factory instance; the null
   * check holds because the providing method is not declared nullable.
   */
  public static Context proxyProvideApplicationContext(
      AndroidComponentsModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideApplicationContext(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Context get() {
    // The factory keeps no result, so sharing one Context across calls depends on how the
    // component wraps it.
    return proxyProvideApplicationContext(module, appProvider.get());
  }
}
