/*
 * Assigns the fragment's presenter and permission checker fields straight from the given
 * instances, with one static method per field.
 */
package io.kontakt.installer_app.preview.gateway;

import io.kontakt.installer_app.common.PermissionChecker;

public final class GatewaySettingsFragment_MembersInjector {

    public static void injectPermissionChecker(GatewaySettingsFragment instance, PermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void injectPresenter(GatewaySettingsFragment instance, GatewaySettingsPresenter presenter) {
        instance.presenter = presenter;
    }

}
