/*
 * Stores the given settings store straight into the dialog's field, which onActivityCreated then
 * reads and applySettings writes through.
 */
package io.kontakt.installer_app.logviewer.ui;

import io.kontakt.installer_app.settings.ApplicationSettings;

public final class LogSettingsDialog_MembersInjector {
  public static void injectApplicationSettings(LogSettingsDialog instance,
      ApplicationSettings applicationSettings) {
    instance.applicationSettings = applicationSettings;
  }
}
