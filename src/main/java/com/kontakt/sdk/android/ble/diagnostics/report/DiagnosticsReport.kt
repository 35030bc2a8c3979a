/*
 * Holds one snapshot of diagnostic results: API and event connections, IP address, clock sync,
 * Wi-Fi and fallback network state with signal strengths, and provisioning.
 */
package com.kontakt.sdk.android.ble.diagnostics.report

data class DiagnosticsReport(
    val apiConnection: Boolean = false,
    val eventCollectConnection: Boolean = false,
    val ipAddress: String = "0.0.0.0",
    val timeSynchronized: Boolean = false,

    val connectedToWifi: Boolean = false,
    val connectedToFallbackNetwork: Boolean = false,

    val mainNetworkVisible: Boolean = false,
    val mainNetworkRssi: Int = 0,

    val fallbackNetworkVisible: Boolean = false,
    val fallbackNetworkRssi: Int = 0,

    val provisioningDone: Boolean = false
)
