/*
 * Writes the fetcher into the scan tab's field, so dependency injection can fill it without a
 * constructor.
 */
package io.kontakt.installer_app.installer.common.scan_pl;

import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;

public final class PortalLightFlowScanCodeTab_MembersInjector {
    public static void injectUniqueIdFetcher(PortalLightFlowScanCodeTab instance, PortalLightUniqueIdFetcher uniqueIdFetcher) {
        instance.uniqueIdFetcher = uniqueIdFetcher;
    }
}
