/*
 * Sets the injected device information fetcher on a BeamFlowScanCodeTab by assigning its
 * package-visible field directly.
 */
package io.kontakt.installer_app.installer.common.scan_beam;

import io.kontakt.installer_app.installer.common.queries.SupportedBeaconDeviceInformationFetcher;

public final class BeamFlowScanCodeTab_MembersInjector {
    public static void injectDeviceInfoFetcher(BeamFlowScanCodeTab instance, SupportedBeaconDeviceInformationFetcher deviceInfoFetcher) {
        instance.deviceInfoFetcher = deviceInfoFetcher;
    }
}
