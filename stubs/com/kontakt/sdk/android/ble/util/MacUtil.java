/**
 * Replacement for the beacon SDK's MacUtil, written from the callers (MacUtils.incrementMac finds
 * the Bluetooth address printed next to a device's Wi-Fi address): arithmetic on 48-bit MAC
 * addresses.
 */
package com.kontakt.sdk.android.ble.util;

import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.Locale;

public final class MacUtil {

    private static final long MAC_MASK = 0xFFFFFFFFFFFFL;

    private MacUtil() {
    }

    /**
     * The address that is step higher, wrapping past FF:FF:FF:FF:FF:FF; e.g. ("AA:BB:CC:DD:EE:FF",
     * 2) gives "AA:BB:CC:DD:EF:01". Accepts ':' or '-' separators (or none) in either case, and
     * returns upper case with ':' separators. Throws IllegalArgumentException for anything that is
     * not six hex bytes.
     */
    public static String incremented(String mac, int step) {
        SDKPreconditions.checkNotNull(mac, "MAC address is null");
        String hex = mac.replace(":", "").replace("-", "");
        if (!hex.matches("[0-9A-Fa-f]{12}")) {
            throw new IllegalArgumentException("Not a MAC address: " + mac);
        }
        long value = (Long.parseLong(hex, 16) + step) & MAC_MASK;
        String digits = String.format(Locale.US, "%012X", value);
        StringBuilder builder = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(digits, i, i + 2);
        }
        return builder.toString();
    }
}
