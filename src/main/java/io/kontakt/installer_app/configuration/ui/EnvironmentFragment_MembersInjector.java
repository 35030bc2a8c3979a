/*
 * Assigns the AppConfiguration dependency to EnvironmentFragment's package-visible field marked
 * @Inject.
 */
package io.kontakt.installer_app.configuration.ui;

import io.kontakt.installer_app.configuration.AppConfiguration;

public final class EnvironmentFragment_MembersInjector {

  public static void injectAppConfiguration(EnvironmentFragment instance, AppConfiguration appConfiguration) {
    instance.appConfiguration = appConfiguration;
  }
}
