/*
 * Supplies LocationServicesHelper objects. get() fetches a Context from its provider and passes it
 * with the held UtilsModule to the static provideLocationServicesHelper, which calls
 * createLocationServicesHelper and refuses null.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.common.LocationServicesHelper;

import javax.inject.Provider;

public final class UtilsModule_ProvideLocationServicesHelperFactory
    implements Factory<LocationServicesHelper> {
  private final UtilsModule module;
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideLocationServicesHelperFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationServicesHelper get() {
    // The Context is fetched again on every call and each call builds a new helper around it,
    // while a null helper makes checkNotNull throw.
    return provideLocationServicesHelper(module, contextProvider.get());
  }

  public static LocationServicesHelper provideLocationServicesHelper(UtilsModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createLocationServicesHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
