/*
 * Holds the state of one portal light setup, namely the parsed mac address and a topology, and
 * shares it across the QR scan, config and diagnostics steps through their controller interfaces.
 * setMac parses and stores the mac, startScan resets both values, and getDeviceId derives its
 * result from the stored mac, so it depends on an earlier successful setMac.
 */
package io.kontakt.installer_app.installer.portal_light.single_install;

import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.portal_light_config.PortalLightConfigController;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;
import io.kontakt.installer_app.installer.common.utils.MacUtils;
import io.kontakt.installer_app.installer.portal_light.diagnostics.PortalLightDiagnosticsController;

public class PortalLightSetupInformationController implements PortalLightQrScanController, PortalLightConfigController, PortalLightDiagnosticsController {

    private String macAddress;
    public Topology topology;

    @Override
    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public void clearMac() {
        macAddress = null;
    }

    @Override
    public void setMac(String macAddressString) throws MacFormattingException {
        // If parseMac throws, the assignment is skipped and the previous mac is kept.
        this.macAddress = MacUtils.parseMac(macAddressString);
    }

    @Override
    public void startScan() {
        macAddress = null;
        // Unlike clearMac, starting a scan also drops the topology.
        topology = null;
    }

    /**
     * Device id derived from the stored mac address.
     */
    @Override
    public String getDeviceId() {
        return MacUtils.incrementMac(macAddress);
    }
}
