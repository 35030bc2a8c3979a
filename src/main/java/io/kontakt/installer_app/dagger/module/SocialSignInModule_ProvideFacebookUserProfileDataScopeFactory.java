/*
 * Yields FacebookUserProfileDataScope objects. get() routes the held SocialSignInModule through
 * the static provideFacebookUserProfileDataScope, which calls createFacebookUserProfileDataScope
 * and refuses null. create() builds the factory from a module.
 */
package io.kontakt.installer_app.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.kontakt.installer_app.account.model.FacebookUserProfileDataScope;

public final class SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory
    implements Factory<FacebookUserProfileDataScope> {
  private final SocialSignInModule module;
  public SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory(SocialSignInModule module) {
    this.module = module;
  }

  @Override
  public FacebookUserProfileDataScope get() {
    // The binding is @Singleton in the module, but this factory keeps no instance and builds a new
    // field list on every call.
    return provideFacebookUserProfileDataScope(module);
  }
  public static SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory create(
      SocialSignInModule module) {
    return new SocialSignInModule_ProvideFacebookUserProfileDataScopeFactory(module);
  }
  public static FacebookUserProfileDataScope provideFacebookUserProfileDataScope(
      SocialSignInModule instance) {
    return Preconditions.checkNotNull(instance.createFacebookUserProfileDataScope(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
