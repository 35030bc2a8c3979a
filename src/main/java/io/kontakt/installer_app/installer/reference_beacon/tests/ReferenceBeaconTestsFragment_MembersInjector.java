/*
 * Writes the room assigner into the fragment's injected field, which assignRoom uses when the
 * tests step proceeds.
 */
package io.kontakt.installer_app.installer.reference_beacon.tests;

import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;

public final class ReferenceBeaconTestsFragment_MembersInjector {
  public static void injectRoomAssigner(ReferenceBeaconTestsFragment instance,
      BeaconRoomAssigner roomAssigner) {
    instance.roomAssigner = roomAssigner;
  }
}
