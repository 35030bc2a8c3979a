/*
 * Formats a Unix timestamp in seconds as the date, a comma and newline, then the 24-hour time,
 * using the default locale and time zone.
 */
package io.kontakt.installer_app.common.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

  /**
   * Shared SimpleDateFormat instances are not thread-safe, so concurrent calls must not share them
   * unguarded.
   */
  private static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
  private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());

  public static String formatDateTime(long timestampSec) {
    // Multiplying as long keeps large second values from overflowing; 0 shows as 1970-01-01 and
    // 00:00 in a UTC zone.
    Date date = new Date(timestampSec * 1000);
    return new StringBuilder().append(DATE_FORMAT.format(date))
        .append(",\n")
        .append(TIME_FORMAT.format(date))
        .toString();
  }
}
