/*
 * Hands out FacebookLoginScope objects. get() forwards the held SocialSignInModule to the static
 * provideFacebookLoginScope, which calls createFacebookLoginScope and throws NullPointerException
 * if it returns null.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.model.FacebookLoginScope;

public final class SocialSignInModule_ProvideFacebookLoginScopeFactory
    implements Factory<FacebookLoginScope> {
  private final SocialSignInModule module;

  public SocialSignInModule_ProvideFacebookLoginScopeFactory(SocialSignInModule module) {
    this.module = module;
  }

  @Override
  public FacebookLoginScope get() {
    // Nothing is cached, so each call yields a new scope with its own permission list.
    return provideFacebookLoginScope(module);
  }

  public static FacebookLoginScope provideFacebookLoginScope(SocialSignInModule instance) {
    return Preconditions.checkNotNull(instance.createFacebookLoginScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
