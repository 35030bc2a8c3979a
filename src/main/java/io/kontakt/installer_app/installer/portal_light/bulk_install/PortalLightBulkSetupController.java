/*
 * Holds the state of one pass through the bulk setup, a scanned MAC address and a chosen topology.
 * The scan, plug and location steps share it through the three interfaces it implements. startScan
 * clears both values for a new pass, and buildGateway combines the topology with a unique id.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install;

import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.scan_pl.PortalLightQrScanController;
import io.kontakt.installer_app.installer.common.utils.MacFormattingException;
import io.kontakt.installer_app.installer.common.utils.MacUtils;
import io.kontakt.installer_app.installer.portal_light.bulk_install.location.PortalLightLocationController;
import io.kontakt.installer_app.installer.portal_light.bulk_install.plug_portal_light.PlugPortalLightController;

public class PortalLightBulkSetupController
    implements PortalLightQrScanController, PortalLightLocationController,
    PlugPortalLightController {

  private String macAddress;
  public Topology topology;

  @Override
  public String getMacAddress() {
    return macAddress;
  }

  @Override
  public Topology getTopology() {
    return topology;
  }

  @Override
  public void clearMac() {
    macAddress = null;
  }

  @Override
  public void setMac(String mac) throws MacFormattingException {
    // If parseMac throws, the assignment is skipped and the previous MAC is kept.
    macAddress = MacUtils.parseMac(mac);
  }

  @Override
  public void setTopology(Topology topology) {
    this.topology = topology;
  }

  @Override
  public void startScan() {
    topology = null;
    macAddress = null;
  }

  @Override
  public Gateway buildGateway(String uniqueId) {
    // Requires setTopology after the last startScan; with topology still null this throws a
    // NullPointerException.
    return new Gateway(topology.floor, topology.room, uniqueId);
  }
}
