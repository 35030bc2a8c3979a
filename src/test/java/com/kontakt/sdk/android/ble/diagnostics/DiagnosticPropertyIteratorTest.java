/*
 * Tests DiagnosticPropertyIterator, which takes notification frames one at a time, stores a value
 * for each diagnostics property, and tracks whether the current cycle has seen every property.
 * Frames come from DiagnosticsTestSupport. fullCycle holds one frame per property with commands 1
 * to 10 and 12, and frame builds single frames. The tests cover when a cycle is complete, which
 * frame feeds which report field, cycles where a network is out of sight, unknown commands, later
 * frames replacing values, and resetCycle keeping the stored values.
 */
package com.kontakt.sdk.android.ble.diagnostics;

import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.frame;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.fullCycle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.diagnostics.report.DiagnosticsReport;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticPropertyIteratorTest {

  private final DiagnosticPropertyIterator iterator = new DiagnosticPropertyIterator();

  private void feed(byte[] raw) {
    // Each raw array is parsed into a NotificationFrame before the iterator sees it, as it would
    // be when it arrives as a notification.
    iterator.initializePropertyFromNotificationFrame(NotificationFrame.Companion.fromRawBytes(raw));
  }

  private void feed(List<byte[]> frames) {
    for (byte[] raw : frames) {
      feed(raw);
    }
  }

  @Test
  public void notInitializedUntilEveryPropertyHadAFrame() {
    List<byte[]> frames = fullCycle();
    // After each frame except the last the cycle must still be incomplete; only the final frame,
    // command 12, completes it.
    for (byte[] raw : frames.subList(0, frames.size() - 1)) {
      feed(raw);
      assertFalse(iterator.allPropertiesInitialized());
    }

    feed(frames.get(frames.size() - 1));

    assertTrue(iterator.allPropertiesInitialized());
  }

  @Test
  public void reportTakesEachPropertyFromItsFrame() {
    feed(fullCycle());

    DiagnosticsReport report = iterator.produceReport();

    // Among the expected values, raw bytes 200 for command 8 and 185 for command 10 appear as -55
    // and -70.
    assertEquals(new DiagnosticsReport(true, false, "192.168.1.20", true, true, false, true, -55, true, -70, true),
        report);
  }

  @Test
  public void aNetworkOutOfSightCompletesTheCycleWithoutItsRssiFrame() {
    List<byte[]> frames = fullCycle();
    // Commands 7 and 9 are set to 0, meaning the networks are not visible. Index 9 is removed
    // before index 7 so that the earlier removal does not shift the frame for command 10 out of
    // place. This drops the RSSI frames for commands 8 and 10.
    frames.set(6, frame(7, 0));
    frames.set(8, frame(9, 0));
    frames.remove(9);
    frames.remove(7);

    feed(frames);

    assertTrue(iterator.allPropertiesInitialized());
    DiagnosticsReport report = iterator.produceReport();
    assertFalse(report.getMainNetworkVisible());
    // With no RSSI frames both RSSI values stay 0, yet the cycle still counts as complete.
    assertEquals(0, report.getMainNetworkRssi());
    assertEquals(0, report.getFallbackNetworkRssi());
  }

  @Test
  public void onlyOneCountsAsTrue() {
    feed(fullCycle());
    // A payload of 2 for command 1 and 0 for command 5 both read as false, so only the value 1
    // counts as true.
    feed(frame(1, 2));
    feed(frame(5, 0));

    DiagnosticsReport report = iterator.produceReport();

    assertFalse(report.getApiConnection());
    assertFalse(report.getConnectedToWifi());
  }

  @Test
  public void unknownCommandsDoNotCountTowardTheCycle() {
    List<byte[]> frames = fullCycle();
    feed(frames.subList(0, frames.size() - 1));
    // Command 11 is not one of the cycle's commands, so it cannot stand in for the missing command
    // 12 frame.
    feed(frame(11, 1));

    assertFalse(iterator.allPropertiesInitialized());
  }

  @Test
  public void laterFrameOfTheSamePropertyReplacesItsValue() {
    feed(fullCycle());
    // Byte 180 gives -75, and the four-byte payload for command 3 replaces the address stored from
    // the full cycle.
    feed(frame(8, 180));
    feed(frame(3, 10, 0, 0, 1));

    DiagnosticsReport report = iterator.produceReport();

    assertEquals(-75, report.getMainNetworkRssi());
    assertEquals("10.0.0.1", report.getIpAddress());
  }

  @Test
  public void resetCycleKeepsTheValues() {
    feed(fullCycle());

    iterator.resetCycle();

    assertFalse(iterator.allPropertiesInitialized());
    // After the reset the cycle counts as incomplete, but produceReport still returns values
    // stored before it.
    assertEquals("192.168.1.20", iterator.produceReport().getIpAddress());
  }
}
