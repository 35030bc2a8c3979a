/*
 * Contract for the location step: the tab reads the topology, writes back the edited one, calls
 * commit, and also gets header details here.
 */
package io.kontakt.installer_app.installer.reference_beacon.location;

import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconFullHeaderDetailsProvider;

public interface ReferenceBeaconLocationController extends ReferenceBeaconFullHeaderDetailsProvider {
    void setTopology(Topology topology);
    Topology getTopology();
    void commit();
}
