/*
 * Sets each of WelcomeActivity's three injected fields directly, with one static method per field.
 * WelcomeActivity reads appController in onCreate, so injection must happen before that check.
 */
package io.kontakt.installer_app.welcome;

import android.content.res.Resources;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class WelcomeActivity_MembersInjector {

  public static void injectAppController(WelcomeActivity instance, AppController appController) {
    instance.appController = appController;
  }

  public static void injectInstallerPreferences(WelcomeActivity instance,
      InstallerPreferences installerPreferences) {
    instance.installerPreferences = installerPreferences;
  }

  public static void injectResources(WelcomeActivity instance, Resources resources) {
    instance.resources = resources;
  }
}
