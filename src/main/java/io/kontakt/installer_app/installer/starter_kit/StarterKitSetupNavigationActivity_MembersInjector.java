/*
 * Writes the injected StarterKitController and PermissionChecker into a
 * StarterKitSetupNavigationActivity's package-visible fields. The two setters are independent of
 * each other, and both must have run before the activity uses the controller or the permission
 * checker.
 */
package io.kontakt.installer_app.installer.starter_kit;

import io.kontakt.installer_app.common.PermissionChecker;

public final class StarterKitSetupNavigationActivity_MembersInjector {
    public static void injectStarterKitController(
            final StarterKitSetupNavigationActivity instance,
            final StarterKitController starterKitController) {
        instance.starterKitController = starterKitController;
    }

    public static void injectPermissionChecker(final StarterKitSetupNavigationActivity instance,
                                               final PermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }
}
