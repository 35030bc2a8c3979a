/*
 * Supplies the device MAC and model for the header, holds the chosen topology, and commits it when
 * the user moves on.
 */
package io.kontakt.installer_app.installer.starter_kit.location;

import io.kontakt.installer_app.installer.common.location.model.Topology;

public interface StarterKitLocationController {
    Topology getTopology();

    void setTopology(Topology topology);

    String getMacAddress();

    String getModel();

    void commit();
}
