/*
 * Adapts AndroidComponentsModule.provideResources to Dagger's Factory interface: get() resolves
 * the App and passes it with the module to the static proxy, which returns the Resources or throws
 * on null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.App;

import javax.inject.Provider;

public final class AndroidComponentsModule_ProvideResourcesFactory implements Factory<Resources> {
  private final AndroidComponentsModule module;

  private final Provider<App> appProvider;

  public AndroidComponentsModule_ProvideResourcesFactory(
      AndroidComponentsModule module, Provider<App> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static AndroidComponentsModule_ProvideResourcesFactory create(
      AndroidComponentsModule module, Provider<App> appProvider) {
    return new AndroidComponentsModule_ProvideResourcesFactory(module, appProvider);
  }

  /**
   * Static entry point that lets a component call the module method without building this factory;
   * the null check enforces the non-nullable contract.
   */
  public static Resources proxyProvideResources(AndroidComponentsModule instance, App app) {
    return Preconditions.checkNotNull(instance.provideResources(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Resources get() {
    // Queries the App provider on each call and stores nothing, so sharing depends on the
    // surrounding component.
    return proxyProvideResources(module, appProvider.get());
  }
}
