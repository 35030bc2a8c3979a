/*
 * Starts scanning and holds the MAC chosen in the scan step. Storing a MAC may reject a malformed
 * address.
 */
package io.kontakt.installer_app.installer.common.scan_pl;

import io.kontakt.installer_app.installer.common.utils.MacFormattingException;

public interface PortalLightQrScanController {
    void startScan();

    String getMacAddress();

    void setMac(String address) throws MacFormattingException;

    void clearMac();
}
