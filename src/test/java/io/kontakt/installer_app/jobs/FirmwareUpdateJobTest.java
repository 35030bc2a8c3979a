/*
 * Opens Ab12's preview, starts the offered firmware update, and checks both the success message
 * and the firmware version now held by the device registry.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 8, firmware update: the beacon's preview offers the cloud's 4.2 and updates the device to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FirmwareUpdateJobTest {

    @Test
    public void updatesTheBeaconsFirmware() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Ab12");

        screen.command("click Update firmware");
        screen.command("click Update");
        // Leaves time for the update to finish before checking the result.
        screen.command("wait 15");

        assertTrue(screen.shows("Firmware updated"));
        // Reads the version from the device registry rather than from the screen, so the update
        // must have reached the device.
        assertEquals("4.2", DeviceRegistry.get().findByUniqueId("Ab12").getFirmware());
    }
}
