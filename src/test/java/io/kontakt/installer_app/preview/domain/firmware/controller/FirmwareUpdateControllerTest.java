/*
 * Robolectric tests of FirmwareUpdateController against the simulated device registry. setUp
 * writes a one-device JSON file, points DeviceRegistry at it through a system property and
 * reloads, and turns on the shadow Bluetooth adapter. It also supplies a FirmwareFileManager that
 * holds only SAVED_ID. Each test starts an update, advances the main looper's clock with runFor,
 * then checks the Recorder's events, isUpdating, getProgress and the firmware the simulated device
 * runs. tearDown clears the property and reloads so other tests do not see this file.
 */
package io.kontakt.installer_app.preview.domain.firmware.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.kontakt.sdk.android.ble.device.BaseDevice;
import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.dfu.FirmwareUpdateListener;
import com.kontakt.sdk.android.ble.exception.KontaktDfuException;
import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;
import com.kontakt.sdk.android.common.model.Firmware;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import io.kontakt.installer_app.preview.domain.firmware.FirmwareFileManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A firmware update of a simulated beacon (running 4.1): the controller connects, sends the saved
 * image or the firmware by name, and passes the progress on.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateControllerTest {

  /**
   * The only firmware id the stub file manager reports as saved and can read.
   */
  private static final UUID SAVED_ID = UUID.fromString("123e4567-e89b-12d3-a456-426614174000");

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Recorder for the update under test; a second update gets its own Recorder so the two event
   * lists don't mix.
   */
  private final Recorder listener = new Recorder();
  private FirmwareUpdateController controller;

  @Before
  public void setUp() throws Exception {
    File devices = folder.newFile("devices.json");
    // One device, Ab12 running 4.1, which beacon() and runningFirmware() look up.
    Files.write(devices.toPath(), ("[{\"uniqueId\": \"Ab12\", \"mac\": \"AA:BB:CC:DD:EE:01\","
        + " \"model\": \"SMART_BEACON_3\", \"firmware\": \"4.1\"}]").getBytes(StandardCharsets.UTF_8));
    System.setProperty(DeviceRegistry.DEVICES_FILE_PROPERTY, devices.getAbsolutePath());
    // Reloading after setting the property makes the registry read this file instead of what it
    // held before.
    DeviceRegistry.reload();
    // The shadow's default adapter is switched on before any update starts.
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);

    FirmwareFileManager files = new FirmwareFileManager() {
      @Override public boolean containsFile(UUID id) {
        return SAVED_ID.equals(id);
      }

      @Override public void deleteFile(UUID id) {
      }

      @Override public void deleteAllFiles() {
      }

      @Override public void saveFirmware(Firmware firmware, byte[] firmwareData) {
      }

      @Override public byte[] readFirmware(UUID firmwareId) {
        // Only SAVED_ID has bytes; any other id reads as null, which sends the update by firmware
        // name.
        return SAVED_ID.equals(firmwareId) ? "4.2\nimage".getBytes(StandardCharsets.US_ASCII) : null;
      }
    };
    controller = new FirmwareUpdateController(RuntimeEnvironment.getApplication(), files);
  }

  @After
  public void tearDown() {
    System.clearProperty(DeviceRegistry.DEVICES_FILE_PROPERTY);
    // Reloading after clearing the property restores the registry's default devices for later
    // tests.
    DeviceRegistry.reload();
  }

  private static RemoteBluetoothDevice beacon() {
    // Looks Ab12 up anew in the registry on each call.
    return DeviceRegistry.get().findByUniqueId("Ab12").advertisement(DeviceProfile.KONTAKT_SECURE, 0);
  }

  private static Firmware firmware(UUID id, String name) {
    return Firmware.builder().id(id).name(name).devices(Arrays.asList("Ab12")).build();
  }

  /**
   * idleFor moves the looper's fake clock forward and runs every task due in that span, so the
   * simulated update's timed steps run without real waiting.
   */
  private static void runFor(int seconds) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  private static String runningFirmware() {
    return DeviceRegistry.get().findByUniqueId("Ab12").getFirmware();
  }

  @Test
  public void theSavedImageIsInstalledWithProgressReported() {
    // update returns true when it accepts the job, and isUpdating is already true before any
    // looper time passes.
    assertTrue(controller.update(beacon(), firmware(SAVED_ID, "4.2"), null, listener, false));
    assertTrue(controller.isUpdating());

    runFor(10);

    List<String> expected = new ArrayList<>();
    expected.add("started");
    // Eleven progress reports, 0 to 100 in steps of 10, each naming "4.2.bin", between started and
    // finished; 10 seconds covers the whole run.
    for (int percent = 0; percent <= 100; percent += 10) {
      expected.add(percent + "% 4.2.bin");
    }
    expected.add("finished");
    assertEquals(expected, listener.events);
    assertFalse(controller.isUpdating());
    // After the update the simulated device runs 4.2, the version of the saved image.
    assertEquals("4.2", runningFirmware());
  }

  @Test
  public void withoutASavedFileTheFirmwareIsSentByName() {
    // A random id is not in the file manager, so readFirmware gives null and the firmware goes by
    // its name, 4.3.
    controller.update(beacon(), firmware(UUID.randomUUID(), "4.3"), null, listener, false);

    runFor(10);

    assertEquals("finished", listener.last());
    assertEquals("4.3", runningFirmware());
  }

  @Test
  public void progressIsKeptWhileTheUpdateRuns() {
    controller.update(beacon(), firmware(SAVED_ID, "4.2"), null, listener, false);

    runFor(2);

    // After 2 seconds the update is partway, so progress lies strictly between 0 and 100.
    assertTrue(controller.getProgress() > 0 && controller.getProgress() < 100);
    runFor(10);
    // Once the update has ended, progress reads 0 again, not 100.
    assertEquals(0, controller.getProgress());
  }

  @Test
  public void aSecondUpdateIsRefusedWhileOneRuns() {
    assertTrue(controller.update(beacon(), firmware(SAVED_ID, "4.2"), null, listener, false));

    // The second call returns false at once and its own Recorder is left unused; only the first
    // update's 4.2 reaches the device.
    assertFalse(controller.update(beacon(), firmware(UUID.randomUUID(), "4.3"), null, new Recorder(), false));
    runFor(10);
    assertEquals("4.2", runningFirmware());
  }

  @Test
  public void theRunningVersionIsRefusedUnlessForced() {
    // The device already runs 4.1, so the unforced update reports an error and ends.
    controller.update(beacon(), firmware(UUID.randomUUID(), "4.1"), null, listener, false);
    runFor(10);
    assertEquals("error", listener.last());
    assertFalse(controller.isUpdating());

    Recorder forced = new Recorder();
    // The last argument, true, forces the same version through.
    controller.update(beacon(), firmware(UUID.randomUUID(), "4.1"), null, forced, true);
    runFor(10);
    assertEquals("finished", forced.last());
  }

  @Test
  public void aDeviceOutOfRangeFailsAfterTheConnectTimeout() {
    BaseDevice.Values values = new BaseDevice.Values();
    values.address = "AA:BB:CC:DD:EE:99";
    values.uniqueId = "Zz99";
    values.model = Model.SMART_BEACON_3;
    // This address and unique id are not in the registry file, so the connection never succeeds
    // and the controller gives up after its timeout within the 10 seconds.
    RemoteBluetoothDevice absent = new SecureProfile(values, null, null, null);

    controller.update(absent, firmware(SAVED_ID, "4.2"), null, listener, false);
    runFor(10);

    // Only an error is reported, with no started event before it, and it is marked recoverable.
    assertEquals(Arrays.asList("error"), listener.events);
    assertTrue(listener.error.isRecoverable());
    assertFalse(controller.isUpdating());
  }

  @Test
  public void cancelStopsTheUpdateWithoutFurtherReports() {
    controller.update(beacon(), firmware(SAVED_ID, "4.2"), null, listener, false);
    runFor(2);
    int reported = listener.events.size();

    // Cancelled partway: no event follows, the controller stops updating and the device stays on
    // 4.1.
    controller.cancel();
    runFor(10);

    assertEquals(reported, listener.events.size());
    assertFalse(controller.isUpdating());
    assertEquals("4.1", runningFirmware());
  }

  /**
   * Records each callback as a short string in call order; onError also keeps the exception so a
   * test can inspect it.
   */
  private static final class Recorder implements FirmwareUpdateListener {
    final List<String> events = new ArrayList<>();
    KontaktDfuException error;

    String last() {
      // Null when nothing has been reported.
      return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Override public void onStarted() {
      events.add("started");
    }

    @Override public void onProgress(int percentage, String currentFile) {
      events.add(percentage + "% " + currentFile);
    }

    @Override public void onFinished(long durationMillis) {
      events.add("finished");
    }

    @Override public void onError(KontaktDfuException exception) {
      error = exception;
      events.add("error");
    }
  }
}
