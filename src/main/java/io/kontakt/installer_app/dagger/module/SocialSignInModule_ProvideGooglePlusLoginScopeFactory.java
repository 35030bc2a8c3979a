/*
 * Supplies GooglePlusLoginScope objects. get() passes the held SocialSignInModule to the static
 * provideGooglePlusLoginScope, which calls createGooglePlusLoginScope and throws
 * NullPointerException on a null result.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.model.GooglePlusLoginScope;

public final class SocialSignInModule_ProvideGooglePlusLoginScopeFactory
    implements Factory<GooglePlusLoginScope> {
  private final SocialSignInModule module;

  public SocialSignInModule_ProvideGooglePlusLoginScopeFactory(SocialSignInModule module) {
    this.module = module;
  }

  @Override
  public GooglePlusLoginScope get() {
    // Each call makes a new scope carrying the oauth2:email profile string.
    return provideGooglePlusLoginScope(module);
  }

  public static GooglePlusLoginScope provideGooglePlusLoginScope(SocialSignInModule instance) {
    return Preconditions.checkNotNull(instance.createGooglePlusLoginScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
