package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.common.location.model.Topology;

/**
 * Location state for one Portal Light; buildGateway is called with the id returned by the unique-id
 * fetch.
 */
public interface PortalLightLocationController {

    String getMacAddress();

    Topology getTopology();

    void setTopology(Topology topology);

    Gateway buildGateway(String uniqueId);
}
