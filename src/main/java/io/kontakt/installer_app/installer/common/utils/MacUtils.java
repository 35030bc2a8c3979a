/*
 * Helpers for MAC address strings. parseMac turns twelve hex digits, with or without colons, into
 * colon-separated upper case. The other public methods lower-case a device's MAC or pass it to the
 * SDK's MacUtil.incremented.
 */
package io.kontakt.installer_app.installer.common.utils;

import com.kontakt.sdk.android.ble.util.MacUtil;
import com.kontakt.sdk.android.common.model.Device;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MacUtils {

    public static String incrementMac(String mac) {
        return MacUtil.incremented(mac, 2);
    }

    public static String getNormalizedMac(Device device) {
        return device.getMac().toLowerCase();
    }

    /**
     * Reads only the first 12 characters and puts a colon after each pair; substring(0, 17) drops
     * the trailing colon. For example, "a1b2c3d4e5f6" becomes "a1:b2:c3:d4:e5:f6".
     */
    private static String insertColons(String mac) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            int start = i * 2;
            builder.append(mac.charAt(start));
            builder.append(mac.charAt(start + 1));
            builder.append(":");
        }
        return builder.substring(0, 17);
    }

    private static boolean isInvalidMac(String mac) {
        if (mac == null) {
            return true;
        }
        // The whole string must be six hex pairs separated by colons or hyphens.
        Pattern p = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}([0-9A-Fa-f]{2})$");
        Matcher m = p.matcher(mac);
        return !m.find();
    }

    public static String parseMac(String mac) throws MacFormattingException {
        if (mac == null || mac.length() < 12) {
            throw new MacFormattingException();
        }
        // A colon as the third character is taken to mean the string is already separated, so it
        // is validated as it stands.
        if (mac.charAt(2) != ':') {
            mac = insertColons(mac);
        }
        if (isInvalidMac(mac)) {
            throw new MacFormattingException();
        }
        // For example, "a1b2c3d4e5f6" comes out as "A1:B2:C3:D4:E5:F6".
        return mac.toUpperCase();
    }
}
