package io.kontakt.installer_app.common.utils;

import android.text.TextUtils;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the apps API exchanges them: ISO 8601 in UTC, e.g. "2023-11-14T22:13:20.000Z".
 */
public final class DateUtils {

    private static final String TAG = DateUtils.class.getSimpleName();

    private static final String ISO_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Accepted on parsing, tried in this order. "Z" is the RFC 822 zone, so a trailing "Z" in the
     * text is first turned into "+0000" and offsets like "+02:00" into "+0200".
     */
    private static final String[] PARSE_FORMATS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss"
    };

    private DateUtils() {
    }

    /**
     * The date in UTC, with milliseconds and a "Z" suffix.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat(ISO_FORMAT, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * Reads an ISO 8601 date with or without milliseconds and zone; a text without a zone counts
     * as UTC. Null, empty or unreadable text gives null.
     */
    public static Date parseDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String normalized = normalizeZone(text.trim());
        for (String pattern : PARSE_FORMATS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(normalized);
            } catch (ParseException e) {
                // Try the next pattern.
            }
        }
        Log.w(TAG, "Unreadable date: " + text);
        return null;
    }

    /**
     * The current time moved back by amount units of the Calendar field, e.g.
     * getPastDate(Calendar.DATE, 12) is twelve days ago.
     */
    public static Date getPastDate(int calendarField, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(calendarField, -amount);
        return calendar.getTime();
    }

    private static String normalizeZone(String text) {
        if (text.endsWith("Z") || text.endsWith("z")) {
            return text.substring(0, text.length() - 1) + "+0000";
        }
        int length = text.length();
        // "+02:00" at the end becomes "+0200".
        if (length > 6 && text.charAt(length - 3) == ':'
                && (text.charAt(length - 6) == '+' || text.charAt(length - 6) == '-')) {
            return text.substring(0, length - 3) + text.substring(length - 2);
        }
        return text;
    }
}
