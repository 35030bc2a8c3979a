/*
 * Sets the injected InstallerPreferences on a StarterKitInstalledActivity by writing its
 * package-visible field directly.
 */
package io.kontakt.installer_app.installer.starter_kit;

import io.kontakt.installer_app.common.controller.InstallerPreferences;

public final class StarterKitInstalledActivity_MembersInjector {
    public static void injectPreferences(final StarterKitInstalledActivity instance,
                                         final InstallerPreferences preferences) {
        instance.preferences = preferences;
    }
}
