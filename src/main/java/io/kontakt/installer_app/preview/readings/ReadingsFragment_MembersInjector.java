/*
 * Assigns the injected ReadingsPresenter and PermissionChecker straight to the fragment's
 * package-visible fields, one static method per field.
 */
package io.kontakt.installer_app.preview.readings;

import io.kontakt.installer_app.common.PermissionChecker;

public final class ReadingsFragment_MembersInjector {
    public static void injectPresenter(ReadingsFragment fragment, ReadingsPresenter presenter) {
        fragment.presenter = presenter;
    }

    public static void injectPermissionChecker(ReadingsFragment fragment, PermissionChecker permissionChecker) {
        fragment.permissionChecker = permissionChecker;
    }
}
