package io.kontakt.installer_app.common.utils;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** TimeUtils' formats take the default time zone when the class loads, so it is set to UTC first. */
public class TimeUtilsTest {

  private static TimeZone previous;

  @BeforeClass
  public static void useUtc() {
    previous = TimeZone.getDefault();
    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
  }

  @AfterClass
  public static void restore() {
    TimeZone.setDefault(previous);
  }

  @Test
  public void formatsSecondsAsDateAndTwentyFourHourTimeOnTwoLines() {
    // 2021-03-04 21:05:59 UTC
    assertEquals("2021-03-04,\n21:05", TimeUtils.formatDateTime(1614891959L));
  }
}
