/*
 * Assigns the provided ApplicationSettings to the fragment's package-visible field, which
 * loadSettings later reads.
 */
package io.kontakt.installer_app.common.ui.dialogs;

import io.kontakt.installer_app.settings.ApplicationSettings;

public final class ScanSettingsDialogFragment_MembersInjector {
    public static void injectApplicationSettings(final ScanSettingsDialogFragment instance,
            final ApplicationSettings applicationSettings) {
        instance.applicationSettings = applicationSettings;
    }
}
