/*
 * A scanning test that waits up to three minutes for a profile carrying a people-detection frame.
 * The first such frame is reported with its occupancy, the scanner is reset, and the count is
 * judged. Profiles without the frame are skipped silently, so scanning continues until a frame
 * arrives or the timeout message is used.
 */
package io.kontakt.installer_app.installer.common.beam_tests;

import com.kontakt.sdk.android.ble.spec.PeopleDetectionFrame;
import com.kontakt.sdk.android.common.profile.ISecureProfile;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.common.tests_engine.test.ScanningTest;

import java.util.concurrent.TimeUnit;

public class BeamPDFTest extends ScanningTest {

  public BeamPDFTest(SecureProfileScanner secureProfileScanner) {
    super(secureProfileScanner);
  }

  /**
   * Three minutes, which is 180000 ms.
   */
  @Override protected long getTimeoutMillis() {
    return TimeUnit.MINUTES.toMillis(3);
  }

  private void verifyPeopleCount(PeopleDetectionFrame peopleDetectionFrame) {
    int peopleCount = peopleDetectionFrame.getPeopleCount();
    // Example: 0 and 254 pass, while 255 or any negative count reports the error.
    boolean success = peopleCount >= 0 && peopleCount < 255;
    if (success) {
      successAction.run();
    } else {
      String message = "People Detection is not working. Please, try again. In case it doesn't help please contact support@vendor.example";
      errorCallback.accept(message);
    }
  }

  private void handlePeopleDetection(ISecureProfile recentProfile) {
    if (recentProfile.getPeopleDetectionFrame() == null) {
      return;
    }
    infoCallback.accept(
        "Found People Detection Frame of the target, occupancy: " + recentProfile.getPeopleDetectionFrame().getPeopleCount());
    // The scanner is reset before the count is judged, so the reset happens on both outcomes.
    resetScanner();
    verifyPeopleCount(recentProfile.getPeopleDetectionFrame());
  }

  /**
   * Given to the base class as the handler for scanned profiles.
   */
  @Override protected Consumer<ISecureProfile> getProfileConsumer() {
    return this::handlePeopleDetection;
  }

  @Override public String getName() {
    return "People Detection Frame Test";
  }

  @Override public String getTimeoutMessage() {
    return "People Detection Frame not received. Please, try again. In case it doesn't help please contact support@vendor.example";
  }

  @Override public void start() {
    startScan();
  }
}
