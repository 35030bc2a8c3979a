/*
 * Writes the fragment's three injected fields, one static method per field, each storing the given
 * object straight into the package-private field of the instance.
 */
package io.kontakt.installer_app.installer.starter_kit.beam_tests;

import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.common.queries.BeaconRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;

public final class StarterBeamTestsTabFragment_MembersInjector {
  /**
   * No null check is made; whatever is passed is stored.
   */
  public static void injectBeaconRoomAssigner(StarterBeamTestsTabFragment instance,
      BeaconRoomAssigner beaconRoomAssigner) {
    instance.beaconRoomAssigner = beaconRoomAssigner;
  }

  public static void injectPortalLightRoomAssigner(StarterBeamTestsTabFragment instance,
      PortalLightRoomAssigner portalLightRoomAssigner) {
    instance.portalLightRoomAssigner = portalLightRoomAssigner;
  }

  public static void injectPortalLightUniqueIdFetcher(StarterBeamTestsTabFragment instance,
      PortalLightUniqueIdFetcher portalLightUniqueIdFetcher) {
    instance.portalLightUniqueIdFetcher = portalLightUniqueIdFetcher;
  }
}
