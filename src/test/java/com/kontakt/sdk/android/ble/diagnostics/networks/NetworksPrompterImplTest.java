/*
 * Drives the networks prompter through its GATT callbacks and records what reaches its listener.
 * Each test starts from a prompter that setUp has already started, then feeds it descriptor-write
 * results or characteristic notifications built with the shared test helpers. Decoded networks go
 * to one list and error or not-supported calls to another, so each test can check them separately.
 * The frame tests rely on the RSSI and authorization-mode decoding checked in RssiUtilTest and
 * VisibleNetworkAuthorizationModeTest.
 */
package com.kontakt.sdk.android.ble.diagnostics.networks;

import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.descriptor;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.frame;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.notification;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.storeWithDiagnostics;
import static com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.unopenedConnection;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.kontakt.sdk.android.ble.connection.PeerAccessTokenAuthorizer;
import com.kontakt.sdk.android.ble.diagnostics.DiagnosticsTestSupport.RecordingGattController;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworksPrompterImplTest {

  private final List<VisibleNetwork> networks = new ArrayList<>();
  private final List<String> calls = new ArrayList<>();
  private final RecordingGattController gatt = new RecordingGattController();
  private NetworksPrompterImpl prompter;

  @Before
  public void setUp() {
    NetworksListener listener = new NetworksListener() {
      @Override
      public void onVisibleNetwork(VisibleNetwork visibleNetwork) {
        networks.add(visibleNetwork);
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
    // The password provider ignores its listener, and DiagnosticsImplTest's single-write check
    // shows that start() then writes nothing, so writtenValues.get(0) in a test is that test's own
    // write.
    PeerAccessTokenAuthorizer authorizer = new PeerAccessTokenAuthorizer(passwordListener -> { },
        unopenedConnection(), () -> { }, false);
    prompter = NetworksPrompterImpl.newInstance(listener, gatt, storeWithDiagnostics(), authorizer);
    prompter.start();
  }

  @Test
  public void framePayloadIsRssiModeSsidAndTwoTrailingBytes() {
    // RSSI byte 200 becomes 200 - 255 = -55, mode 3 is WPA2_PSK, the six characters form the SSID,
    // and the trailing 6, 0 do not appear in the result.
    prompter.onCharacteristicChanged(notification(frame(0, 200, 3, 'O', 'f', 'f', 'i', 'c', 'e', 6, 0)));

    assertEquals(List.of(new VisibleNetwork(-55, VisibleNetworkAuthorizationMode.WPA2_PSK, "Office")), networks);
  }

  @Test
  public void unknownModeAndZeroRssi() {
    // RSSI 0 stays 0 rather than becoming -255, and mode 42 lies past the last declared mode, so
    // it decodes as UNKNOWN.
    prompter.onCharacteristicChanged(notification(frame(0, 0, 42, 'A', 0, 0)));

    assertEquals(List.of(new VisibleNetwork(0, VisibleNetworkAuthorizationMode.UNKNOWN, "A")), networks);
  }

  @Test
  public void eachFrameIsOneNetwork() {
    prompter.onCharacteristicChanged(notification(frame(0, 200, 0, 'a', 1, 0)));
    prompter.onCharacteristicChanged(notification(frame(0, 180, 1, 'b', 1, 0)));

    // The two notifications give two networks in arrival order, and mode 1 decodes to WEP.
    assertEquals(2, networks.size());
    assertEquals("b", networks.get(1).getSsid());
    assertEquals(VisibleNetworkAuthorizationMode.WEP, networks.get(1).getAuthorizationMode());
  }

  @Test
  public void enabledNotificationsStartTheListingWithByteZero() {
    prompter.onDescriptorWriteSuccess(descriptor());

    assertArrayEquals(new byte[] {0}, gatt.writtenValues.get(0));
  }

  @Test
  public void failedDescriptorWriteIsAnError() {
    prompter.onDescriptorWriteFailure(descriptor());

    assertEquals(List.of("error: Error enabling descriptor for diagnostic characteristic"), calls);
  }
}
