/*
 * Tests the deserializers for device and gateway telemetry pages. Each entry under "content"
 * becomes one report, and the ISO-8601 timestamp strings become Date values, or null when absent
 * or null. Each test feeds a literal string through the reader helper.
 */
package io.kontakt.installer_app.installer.api.deserializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.stream.JsonReader;
import io.kontakt.installer_app.installer.api.model.GatewayTelemetryReport;
import io.kontakt.installer_app.installer.api.model.TelemetryReport;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelemetryReportsDeserializerTest {

  private static JsonReader reader(String json) {
    return new JsonReader(new StringReader(json));
  }

  @Test
  public void deviceReportsKeepWhoSentThemAndWhen() throws IOException {
    // The second entry has no sourceId and a null timestamp. The "page" object placed after
    // "content" does not stop parsing.
    List<TelemetryReport> reports = new TelemetryReportsDeserializer().read(reader(
        "{\"content\":[{\"trackingId\":\"AA:BB\",\"sourceId\":\"Gw01\",\"timestamp\":\"2024-05-01T10:00:00Z\","
            + "\"rssi\":-65},{\"trackingId\":\"AA:BB\",\"timestamp\":null}],\"page\":{\"totalElements\":2}}"))
        .getReports();

    assertEquals(2, reports.size());
    assertEquals("AA:BB", reports.get(0).getTrackingId());
    assertEquals("Gw01", reports.get(0).getSourceId());
    // 2024-05-01T10:00:00Z is 1714521600 s at midnight UTC plus 36000 s, which is 1714557600000
    // ms. The trailing Z makes this independent of the device time zone.
    assertEquals(1714557600000L, reports.get(0).getTimestamp().getTime());
    assertNull(reports.get(1).getSourceId());
    assertNull(reports.get(1).getTimestamp());
  }

  @Test
  public void noContentMeansNoReports() throws IOException {
    // An empty array and a null "content" both give an empty list rather than null.
    assertEquals(0, new TelemetryReportsDeserializer().read(reader("{\"content\":[]}")).getReports().size());
    assertEquals(0, new TelemetryReportsDeserializer().read(reader("{\"content\":null}")).getReports().size());
  }

  @Test
  public void gatewayReportsKeepOnlyTheirTime() throws IOException {
    List<GatewayTelemetryReport> reports = new GatewayTelemetryReportsDeserializer().read(reader(
        "{\"content\":[{\"sourceId\":\"Gw01\",\"timestamp\":\"2024-05-01T10:00:00.500Z\"},{\"sourceId\":\"Gw02\"}]}"))
        .getReports();

    // The ".500" fraction adds 500 ms to the same instant, and an entry without a timestamp gets
    // null.
    assertEquals(1714557600500L, reports.get(0).getTimestamp().getTime());
    assertNull(reports.get(1).getTimestamp());
  }
}
