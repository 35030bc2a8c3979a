/*
 * Navigation listener contract for scan tabs; it adds the PermissionChecker used to request camera
 * access.
 */
package io.kontakt.installer_app.installer.common.scan;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener;

public interface ScanQrController extends InstallerNavigationListener {
    PermissionChecker getPermissionChecker();
}
