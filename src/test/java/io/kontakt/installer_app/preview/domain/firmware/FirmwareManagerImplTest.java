/*
 * Plain JUnit tests of FirmwareManagerImpl.findFirmwareToUpdate. It reads the device's running
 * firmware through a DataProvider. It returns the first firmware, in list order, that is
 * scheduled, lists the device and differs from the running version; a null or empty list gives
 * null. The stub repository gives every unique id a device running "4.1".
 */
package io.kontakt.installer_app.preview.domain.firmware;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.database.repository.DataProvider;
import io.kontakt.installer_app.database.repository.DeviceRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** A device is offered the first scheduled firmware meant for it that it does not run yet. */
public class FirmwareManagerImplTest {

  private static final String DEVICE = "Ab12";

  /**
   * Only the DeviceRepository given to DataProvider is real and every other collaborator is null,
   * so the tests rely on findFirmwareToUpdate using nothing else.
   */
  private final FirmwareManagerImpl manager = new FirmwareManagerImpl(null, null,
      new DataProvider(new DeviceRepository() {
        @Override public DeviceWrapper getByUniqueId(String uniqueId) {
          return new DeviceWrapper.Builder()
              .setDevice(new Device.Builder().uniqueId(uniqueId).firmware("4.1").build())
              .build();
        }

        // No device needs syncing.
        @Override public List<DeviceWrapper> findSyncNeeded() {
          return Collections.emptyList();
        }
      }, null, null, null), null);

  private static Firmware firmware(String name, boolean scheduled, String... devices) {
    return Firmware.builder().name(name).scheduled(scheduled).devices(Arrays.asList(devices)).build();
  }

  @Test
  public void picksTheFirstScheduledFirmwareForTheDevice() {
    Firmware otherDevice = firmware("4.3", true, "Zz99");
    Firmware notScheduled = firmware("4.3", false, DEVICE);
    Firmware wanted = firmware("4.2", true, "Zz99", DEVICE);
    Firmware later = firmware("4.4", true, DEVICE);

    // otherDevice does not list the device and notScheduled is not scheduled, so wanted is the
    // first to qualify; later also qualifies but comes after it, so list order wins over the
    // higher version.
    assertSame(wanted, manager.findFirmwareToUpdate(DEVICE, Arrays.asList(otherDevice, notScheduled, wanted, later)));
  }

  @Test
  public void theRunningVersionIsNotOfferedAgain() {
    // 4.1 is what the stub reports as running, so the only candidate is dropped.
    assertNull(manager.findFirmwareToUpdate(DEVICE, Arrays.asList(firmware("4.1", true, DEVICE))));
  }

  @Test
  public void noFirmwareListOffersNothing() {
    assertNull(manager.findFirmwareToUpdate(DEVICE, null));
    assertNull(manager.findFirmwareToUpdate(DEVICE, Collections.<Firmware>emptyList()));
  }
}
