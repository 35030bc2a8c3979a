/*
 * Supplies the Facebook LoginManager. get() sends the held SocialSignInModule to the static
 * provideLoginManager, which calls createLoginManager and refuses null.
 */
package io.kontakt.installer_app.dagger.module;

import com.facebook.login.LoginManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialSignInModule_ProvideLoginManagerFactory
    implements Factory<LoginManager> {
  private final SocialSignInModule module;

  public SocialSignInModule_ProvideLoginManagerFactory(SocialSignInModule module) {
    this.module = module;
  }

  @Override
  public LoginManager get() {
    return provideLoginManager(module);
  }

  public static LoginManager provideLoginManager(SocialSignInModule instance) {
    // The module returns LoginManager.getInstance(), so repeated calls give the SDK's shared
    // manager instead of new objects.
    return Preconditions.checkNotNull(instance.createLoginManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
