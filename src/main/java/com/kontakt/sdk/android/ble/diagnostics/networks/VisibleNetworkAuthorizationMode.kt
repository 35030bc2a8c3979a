/*
 * Maps the authorization-mode byte of a network notification to a named mode.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks

enum class VisibleNetworkAuthorizationMode {

    /**
     * 0
     */
    OPEN,

    /**
     * 1
     */
    WEP,

    /**
     * 2
     */
    WPA_PSK,

    /**
     * 3
     */
    WPA2_PSK,

    /**
     * 4
     */
    WPA_WPA2_PSK,

    /**
     * 5
     */
    WPA2_ENTERPRISE,

    /**
     * 6
     */
    WPA3_PSK,

    /**
     * 7
     */
    WPA2_WPA3_PSK,

    /**
     * fallback
     */
    UNKNOWN;

    companion object {
        /**
         * Looks the value up by ordinal, so 0 gives OPEN and 7 gives WPA2_WPA3_PSK. Negative
         * values, and values of 9 or more, give UNKNOWN, and 8 reaches UNKNOWN as its own ordinal.
         * Adding or reordering constants changes the mapping.
         */
        fun fromInt(value: Int) = values().getOrElse(value) { UNKNOWN }
    }
}
