/*
 * Provides GoogleApiClient instances. get() fetches a Context from its provider and passes it with
 * the held SocialSignInModule to the static provideGoogleApiClient, which calls
 * createGoogleApiClient and refuses null. create() is a static constructor that takes the same two
 * inputs.
 */
package io.kontakt.installer_app.dagger.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialSignInModule_ProvideGoogleApiClientFactory
    implements Factory<GoogleApiClient> {
  private final SocialSignInModule module;
  private final Provider<Context> contextProvider;
  public SocialSignInModule_ProvideGoogleApiClientFactory(SocialSignInModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleApiClient get() {
    // Each call fetches the Context again and builds a new client, because the module's @Singleton
    // scope is not applied inside this factory.
    return provideGoogleApiClient(module, contextProvider.get());
  }
  public static SocialSignInModule_ProvideGoogleApiClientFactory create(SocialSignInModule module,
      Provider<Context> contextProvider) {
    return new SocialSignInModule_ProvideGoogleApiClientFactory(module, contextProvider);
  }
  public static GoogleApiClient provideGoogleApiClient(SocialSignInModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.createGoogleApiClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
