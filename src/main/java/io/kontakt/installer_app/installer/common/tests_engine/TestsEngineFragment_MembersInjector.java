/*
 * Writes the presenter and the permission checker into the tests fragment's fields, so dependency
 * injection can fill them without a constructor.
 */
package io.kontakt.installer_app.installer.common.tests_engine;

import io.kontakt.installer_app.common.PermissionChecker;

public final class TestsEngineFragment_MembersInjector {
    public static void injectPermissionChecker(TestsEngineFragment instance, PermissionChecker permissionChecker) {
        instance.permissionChecker = permissionChecker;
    }

    public static void injectPresenter(TestsEngineFragment instance, TestsEnginePresenter presenter) {
        instance.presenter = presenter;
    }
}
