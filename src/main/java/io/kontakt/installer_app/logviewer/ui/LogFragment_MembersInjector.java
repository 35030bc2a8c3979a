/*
 * Writes the injected ApplicationSettings straight into LogFragment's package-visible settings
 * field, which onCreateLoader reads.
 */
package io.kontakt.installer_app.logviewer.ui;

import io.kontakt.installer_app.settings.ApplicationSettings;

public final class LogFragment_MembersInjector {

    public static void injectSettings(LogFragment instance, ApplicationSettings settings) {
        instance.settings = settings;
    }
}
