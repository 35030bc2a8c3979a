/**
 * Replacement for the beacon SDK's EventCollectorClientFactory, written from the callers
 * (ApiClientImpl sets the URL from the app's environment before it builds the cloud client): where
 * monitoring events and telemetry are posted. Nothing in the app posts them, so the stand-in only
 * keeps the address.
 */
package com.kontakt.sdk.android.ble.monitoring;

public final class EventCollectorClientFactory {

    /** Base URL of the telemetry processor API; null until the app sets it. */
    public static String TELEMETRY_PROCESSOR_API_URL = null;

    private EventCollectorClientFactory() {
    }
}
