// Stand-in for the bug-reporting SDK: short counts ("1200" becomes "1.2K").
package com.instabug.featuresrequest.utils;

import java.util.Locale;

public class NumberFormatter {

    public static String formatNumber(String number) {
        try {
            long value = Long.parseLong(number.trim());
            if (Math.abs(value) >= 1_000_000) return String.format(Locale.US, "%.1fM", value / 1_000_000d);
            if (Math.abs(value) >= 1_000) return String.format(Locale.US, "%.1fK", value / 1_000d);
            return String.valueOf(value);
        } catch (NumberFormatException | NullPointerException e) {
            return number;
        }
    }
}
