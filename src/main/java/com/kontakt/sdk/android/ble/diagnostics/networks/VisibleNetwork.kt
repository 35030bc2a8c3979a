/*
 * Holds one Wi-Fi network decoded from a diagnostic notification.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks

data class VisibleNetwork(val rssi: Int,
                          val authorizationMode: VisibleNetworkAuthorizationMode,
                          val ssid: String)
