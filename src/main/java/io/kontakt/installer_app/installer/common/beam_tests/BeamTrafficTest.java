/*
 * A scanning test that waits up to 60 s for a telemetry frame whose in/out frame index, in counter
 * and out counter all differ from -1. The first such frame resets the scanner and runs the success
 * action. A telemetry frame with any of the three at -1 is only reported and ignored, and profiles
 * with no telemetry are skipped silently.
 */
package io.kontakt.installer_app.installer.common.beam_tests;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.common.tests_engine.test.ScanningTest;

import java.util.concurrent.TimeUnit;

public class BeamTrafficTest extends ScanningTest {

  public BeamTrafficTest(SecureProfileScanner secureProfileScanner) {
    super(secureProfileScanner);
  }

  /**
   * 60 seconds, which is 60000 ms.
   */
  @Override protected long getTimeoutMillis() {
    return TimeUnit.SECONDS.toMillis(60);
  }

  private void checkTelemetry(ISecureProfile recentProfile) {
    // Example: an index of 3 with both counters at 0 passes, but an in counter of -1 fails even
    // when the other two are set.
    boolean success =
        recentProfile.getTelemetry().getInOutFrameIndex() != -1 && recentProfile.getTelemetry()
            .getInCounter() != -1 && recentProfile.getTelemetry().getOutCounter() != -1;
    if (success) {
      infoCallback.accept(
          "Traffic detection could not start. Please, make sure that Portal Beam is connected to power supply and try again. In case it doesn't help please contact support@vendor.example");
      // The scanner is reset before the success action runs.
      resetScanner();
      successAction.run();
    } else {
      // errorCallback is never called in this class, so a bad frame does not fail the test; the
      // only failure text supplied here is the timeout message.
      infoCallback.accept(
          "Found telemetry frame of the target, but it does not contain the InOut information, ignoring.");
    }
  }

  private void handleTelemetry(ISecureProfile recentProfile) {
    if (recentProfile.getTelemetry() == null) {
      return;
    }
    infoCallback.accept(
        "Found telemetry frame of the target.");
    checkTelemetry(recentProfile);
  }

  @Override protected Consumer<ISecureProfile> getProfileConsumer() {
    return this::handleTelemetry;
  }

  @Override public String getName() {
    return "Traffic Test";
  }

  @Override public String getTimeoutMessage() {
    return "Telemetry Frame not received. Please, try again. In case it doesn't help please contact support@vendor.example";
  }

  @Override public void start() {
    startScan();
  }
}
