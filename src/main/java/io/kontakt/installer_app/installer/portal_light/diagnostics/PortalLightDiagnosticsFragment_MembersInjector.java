/*
 * Assigns the permission checker and the presenter directly into a diagnostics fragment's fields.
 * Each static method sets one field and performs no null check.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics;

import io.kontakt.installer_app.common.PermissionChecker;

public final class PortalLightDiagnosticsFragment_MembersInjector {

    public static void injectPermissionChecker(PortalLightDiagnosticsFragment instance, PermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void injectPresenter(PortalLightDiagnosticsFragment instance, PortalLightDiagnosticsPresenter presenter) {
        instance.presenter = presenter;
    }
}
