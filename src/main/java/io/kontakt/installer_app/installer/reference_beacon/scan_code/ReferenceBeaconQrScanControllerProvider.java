/*
 * A scan-QR listener that also supplies the reference beacon QR scan controller.
 */
package io.kontakt.installer_app.installer.reference_beacon.scan_code;

import io.kontakt.installer_app.installer.common.scan.ScanQrController;

public interface ReferenceBeaconQrScanControllerProvider extends ScanQrController {
    ReferenceBeaconQrScanController getQrScanController();
}
