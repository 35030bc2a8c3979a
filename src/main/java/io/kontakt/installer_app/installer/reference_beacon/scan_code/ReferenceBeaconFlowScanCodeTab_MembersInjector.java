/*
 * Writes the device-information fetcher into the tab's injected field, which getFetcher later
 * returns to the base scan tab.
 */
package io.kontakt.installer_app.installer.reference_beacon.scan_code;

import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;

public final class ReferenceBeaconFlowScanCodeTab_MembersInjector {
  public static void injectFetcher(ReferenceBeaconFlowScanCodeTab instance,
      SupportedBeaconDeviceInformationFetcher fetcher) {
    instance.deviceInformationFetcher = fetcher;
  }
}
