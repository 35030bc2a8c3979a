/*
 * Checks LogEventParser against hand-built MatrixCursor rows and against its own toContentValues
 * output. Type, severity and extras type are read as exact enum names, so a wrongly cased or
 * unknown name throws IllegalArgumentException. Absent columns give defaults: -1 for the database
 * id and null for the device id, extras and extras type. The date is stored as epoch milliseconds.
 */
package io.kontakt.installer_app.database.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ContentValues;
import android.database.MatrixCursor;
import io.kontakt.installer_app.logviewer.model.LogEvent;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogEventParserTest {

  private final LogEventParser parser = new LogEventParser();

  /**
   * Moves the cursor onto its single row before it is handed to the parser.
   */
  private static MatrixCursor row(String[] columns, Object... values) {
    MatrixCursor cursor = new MatrixCursor(columns);
    cursor.addRow(values);
    cursor.moveToFirst();
    return cursor;
  }

  @Test
  public void parsesEveryColumn() {
    LogEvent event = parser.parseLogEvent(row(
        new String[] {"_id", "type", "date_time", "severity", "device_unique_id", "extras", "extras_type"},
        7, "OTA_UPDATE", 1_600_000_000_123L, "ERROR", "dev1", "{}", "JSON"));

    assertEquals(7, event.getDatabaseId());
    assertEquals(LogEvent.Type.OTA_UPDATE, event.getType());
    assertEquals(new Date(1_600_000_000_123L), event.getDateTime());
    assertEquals(LogEvent.Severity.ERROR, event.getSeverity());
    assertEquals("dev1", event.getDeviceUniqueId());
    assertEquals("{}", event.getExtras());
    assertEquals(LogEvent.ExtrasType.JSON, event.getExtrasType());
  }

  @Test
  public void absentColumnsAndEmptyExtrasTypeGiveDefaults() {
    LogEvent event = parser.parseLogEvent(row(
        new String[] {"type", "severity", "extras_type"}, "CONFIG", "INFO", ""));

    assertEquals(-1, event.getDatabaseId());
    assertEquals(LogEvent.Type.CONFIG, event.getType());
    assertNull(event.getDeviceUniqueId());
    assertNull(event.getExtras());
    assertNull(event.getExtrasType());
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownTypeThrows() {
    // Lower-case "config" does not match the enum name CONFIG, so the lookup throws.
    parser.parseLogEvent(row(new String[] {"type", "severity"}, "config", "INFO"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void unknownExtrasTypeThrows() {
    parser.parseLogEvent(row(new String[] {"type", "severity", "extras_type"}, "CONFIG", "INFO", "XML"));
  }

  @Test
  public void contentValuesReadBackToTheSameEvent() {
    LogEvent original = new LogEvent.Builder()
        .setType(LogEvent.Type.CONNECT)
        .setDateTime(new Date(42_000L))
        .setSeverity(LogEvent.Severity.WARNING)
        .setDeviceUniqueId("dev2")
        .setExtras("text")
        .setExtrasType(LogEvent.ExtrasType.PLAIN_TEXT)
        .build();
    ContentValues values = parser.toContentValues(original);
    // Same conversion as cursorOf in the other parser tests: the columns are exactly the keys that
    // were written.
    String[] columns = values.keySet().toArray(new String[0]);
    Object[] row = new Object[columns.length];
    for (int i = 0; i < columns.length; i++) {
      row[i] = values.get(columns[i]);
    }

    LogEvent parsed = parser.parseLogEvent(row(columns, row));

    assertEquals(original.getType(), parsed.getType());
    assertEquals(original.getDateTime(), parsed.getDateTime());
    assertEquals(original.getSeverity(), parsed.getSeverity());
    assertEquals(original.getDeviceUniqueId(), parsed.getDeviceUniqueId());
    assertEquals(original.getExtras(), parsed.getExtras());
    assertEquals(original.getExtrasType(), parsed.getExtrasType());
  }
}
