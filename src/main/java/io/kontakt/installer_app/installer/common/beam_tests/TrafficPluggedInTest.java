/*
 * A scanning test that waits up to 30 s for a profile that has a location frame. The first such
 * profile resets the scanner and then decides the result from its battery level. The test passes
 * if the battery level reads 255, and otherwise reports that the beam must be plugged in. Profiles
 * without a location are skipped silently.
 */
package io.kontakt.installer_app.installer.common.beam_tests;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.common.tests_engine.test.ScanningTest;

import java.util.concurrent.TimeUnit;

public class TrafficPluggedInTest extends ScanningTest {

  public TrafficPluggedInTest(SecureProfileScanner secureProfileScanner) {
    super(secureProfileScanner);
  }

  /**
   * 30 seconds, which is 30000 ms.
   */
  @Override protected long getTimeoutMillis() {
    return TimeUnit.SECONDS.toMillis(30);
  }

  private void checkPluggedIn(ISecureProfile recentProfile) {
    // The location only gates the check; its contents are never read.
    if (recentProfile.getLocation() == null) {
      return;
    }
    // The scanner is reset before the battery check, so the reset happens on both outcomes.
    resetScanner();
    // A battery level of 255 means the beam runs on external power
    if (recentProfile.getBatteryLevel() != 255) {
      errorCallback.accept(
          "Your traffic beam has to be plugged in to the electrical socket. "
              + "Please, plug it in and try again. In case it doesn't help please contact support@vendor.example");
    } else {
      successAction.run();
    }
  }

  @Override protected Consumer<ISecureProfile> getProfileConsumer() {
    return this::checkPluggedIn;
  }

  @Override public String getName() {
    return "Traffic Plugged In Test";
  }

  @Override public String getTimeoutMessage() {
    return "Vendor Location Frame has not been received. "
        + "Please, try again / restart your Portal Beam / Bluetooth in your phone. In case it doesn't help please contact support@vendor.example";
  }

  @Override public void start() {
    startScan();
  }
}
