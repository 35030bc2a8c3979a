/*
 * Scan controller that also gives the beam tab its BeamQrScanController.
 */
package io.kontakt.installer_app.installer.common.scan_beam;

import io.kontakt.installer_app.installer.common.scan.ScanQrController;

public interface BeamQrScanControllerProvider extends ScanQrController {
    BeamQrScanController getBeamScanController();
}
