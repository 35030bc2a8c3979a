/*
 * A scan host that also exposes the controller holding the scanned MAC.
 */
package io.kontakt.installer_app.installer.common.scan_pl;

import io.kontakt.installer_app.installer.common.scan.ScanQrController;

public interface PortalLightQrScanControllerProvider extends ScanQrController {
    PortalLightQrScanController getQrScanController();
}
