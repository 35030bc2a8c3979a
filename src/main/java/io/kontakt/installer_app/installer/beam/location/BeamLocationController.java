/*
 * Contract for the state that the Beam location step shares. It holds the chosen Topology, the
 * unique id shown to the user and the room's devices, and it can restart the flow.
 */
package io.kontakt.installer_app.installer.beam.location;

import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.installer.common.location.model.Topology;

import java.util.List;

public interface BeamLocationController {

  void setTopology(Topology topology);

  Topology getTopology();

  void restartFlow();

  void setDevices(List<Device> room);

  String getUniqueId();
}
