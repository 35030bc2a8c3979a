/*
 * Exercises the diagnostics report reader through its start, GATT callback and close methods, and
 * records each report, error and not-supported call. Every test builds a fresh instance around the
 * same recording GATT controller and a token authorizer whose password provider the test chooses.
 * A report is delivered only after a whole cycle of frames from the shared fullCycle helper has
 * arrived, and another report needs another cycle. Authorization failure and a failed descriptor
 * write reach the listener as error strings.
 */
package com.kontakt.sdk.android.ble.diagnostics.report;

import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.descriptor;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.frame;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.fullCycle;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.notification;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.storeWithDiagnostics;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.unopenedConnection;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.connection.PeerAccessTokenAuthorizer;
import com.kontakt.sdk.android.ble.connection.PeerAuthorizerPasswordProvider;
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.RecordingGattController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiagnosticsImplTest {

  private final List<String> calls = new ArrayList<>();
  private final List<DiagnosticsReport> reports = new ArrayList<>();
  private final RecordingGattController gatt = new RecordingGattController();

  private final ReportListener listener = new ReportListener() {
    @Override
    public void onDiagnosticsReport(DiagnosticsReport report) {
      reports.add(report);
    }

    @Override
    public void onError(String message) {
      calls.add("error: " + message);
    }

    @Override
    public void onNotSupported() {
      calls.add("not supported");
    }
  };

  /** A password provider that never answers, so start() stops at authorization. */
  private static final PeerAuthorizerPasswordProvider SILENT = passwordListener -> { };

  /**
   * Only the password provider varies between tests; the connection, the callback and the flag
   * stay fixed.
   */
  private DiagnosticsImpl diagnostics(PeerAuthorizerPasswordProvider provider) {
    PeerAccessTokenAuthorizer authorizer = new PeerAccessTokenAuthorizer(provider, unopenedConnection(), () -> { },
        false);
    return DiagnosticsImpl.newInstance(listener, gatt, storeWithDiagnostics(), authorizer);
  }

  @Test
  public void reportComesOnlyOnceEveryPropertyArrived() {
    DiagnosticsImpl diagnostics = diagnostics(SILENT);
    diagnostics.start();
    List<byte[]> frames = fullCycle();

    // Sends every frame except the last, which must leave the report list empty.
    for (byte[] raw : frames.subList(0, frames.size() - 1)) {
      diagnostics.onCharacteristicChanged(notification(raw));
    }
    assertTrue(reports.isEmpty());

    diagnostics.onCharacteristicChanged(notification(frames.get(frames.size() - 1)));

    assertEquals(1, reports.size());
    // Both values come from the frames that fullCycle builds.
    assertEquals("192.168.1.20", reports.get(0).getIpAddress());
    assertEquals(-70, reports.get(0).getFallbackNetworkRssi());
  }

  @Test
  public void eachReportNeedsAFullNewCycle() {
    DiagnosticsImpl diagnostics = diagnostics(SILENT);
    diagnostics.start();
    for (byte[] raw : fullCycle()) {
      diagnostics.onCharacteristicChanged(notification(raw));
    }

    // A single frame after a finished cycle does not produce a second report.
    diagnostics.onCharacteristicChanged(notification(frame(1, 0)));
    assertEquals(1, reports.size());

    // Elements 1 to 10 of a new cycle (the end index of subList is exclusive) then raise the count
    // to two, so a report follows a completed cycle and not each later frame.
    for (byte[] raw : fullCycle().subList(1, 11)) {
      diagnostics.onCharacteristicChanged(notification(raw));
    }
    assertEquals(2, reports.size());
  }

  @Test
  public void enabledNotificationsStartTheCycleWithByteOne() {
    DiagnosticsImpl diagnostics = diagnostics(SILENT);
    diagnostics.start();

    diagnostics.onDescriptorWriteSuccess(descriptor());

    // Exactly one write means that start() with a silent provider wrote nothing; the byte {1}
    // contrasts with the networks prompter, which writes {0}.
    assertEquals(1, gatt.writtenValues.size());
    assertArrayEquals(new byte[] {1}, gatt.writtenValues.get(0));
  }

  @Test
  public void failedDescriptorWriteIsAnError() {
    DiagnosticsImpl diagnostics = diagnostics(SILENT);
    diagnostics.start();

    diagnostics.onDescriptorWriteFailure(descriptor());

    assertEquals(List.of("error: Error enabling descriptor for diagnostic characteristic"), calls);
  }

  @Test
  public void missingPasswordEndsInAnAuthorizationError() {
    // The provider fails at once, so start() itself reports the error, and the message nests the
    // provider's text inside two prefixes.
    DiagnosticsImpl diagnostics = diagnostics(passwordListener -> passwordListener.onError("offline"));

    diagnostics.start();

    assertEquals(List.of("error: Error authorizing: Failed to obtain authorization credentials: offline"), calls);
    // Nothing is written to the GATT controller once authorization has failed.
    assertTrue(gatt.writtenValues.isEmpty());
  }

  @Test
  public void closeClosesTheGattController() {
    // close() is called without start(), so closing the GATT controller does not depend on having
    // started.
    diagnostics(SILENT).close();

    assertTrue(gatt.closed);
  }
}
