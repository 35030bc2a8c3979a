package io.kontakt.installer_app.account;

import io.kontakt.installer_app.configuration.AppConfiguration;

/**
 * Sets InstallerRegisterActivity's injected field directly, so the field must stay non-private.
 */
public final class InstallerRegisterActivity_MembersInjector {
  public static void injectAppConfiguration(InstallerRegisterActivity instance,
      AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}
