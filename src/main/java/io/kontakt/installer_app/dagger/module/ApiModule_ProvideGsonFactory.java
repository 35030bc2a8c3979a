/*
 * Adapts ApiModule.createGson to Dagger's Factory interface; the factory needs no other providers
 * because the Gson is built from the module alone, with a null result rejected.
 */
package io.kontakt.installer_app.dagger.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
  private final ApiModule module;

  public ApiModule_ProvideGsonFactory(ApiModule module) {
    this.module = module;
  }

  public static ApiModule_ProvideGsonFactory create(ApiModule module) {
    return new ApiModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(ApiModule instance) {
    return Preconditions.checkNotNull(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Gson get() {
    // Each call builds a new Gson through the module unless the component caches it.
    return proxyProvideGson(module);
  }
}
