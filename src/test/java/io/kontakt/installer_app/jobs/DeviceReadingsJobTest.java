/*
 * Opens Ab12's preview, checks the prompt shown while telemetry is off, then enables the Kontakt
 * and Kontakt Telemetry packets, saves, and checks the readings on the Overview tab.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8, readings and acceleration: with the Kontakt Telemetry packet turned on, the beacon's
 * overview shows its readings, its position from the acceleration among them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceReadingsJobTest {

    @Test
    public void showsTheBeaconsTelemetryReadings() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Ab12");
        // This prompt appears only while the telemetry packet is off, which is the starting state
        // for Ab12.
        assertTrue(screen.shows("Turn on the Kontakt Telemetry packet in the settings to see this device's sensor readings."));

        screen.command("click Packets");
        // Both checkboxes are ticked, the Kontakt packet and then its telemetry packet.
        screen.command("click kontakt_checkbox");
        screen.command("click kontakt_tlm_checkbox");
        screen.command("click OK");
        screen.command("click Save");
        // Gives the save time to reach the device before switching tabs.
        screen.command("wait 5");
        screen.command("click Overview");
        screen.command("wait 5");

        assertTrue(screen.shows("Position"));
        // The readings image is checked by its resource id rather than by any text.
        assertTrue(screen.shows("device_readings_item_image"));
        // The temperature is shown with two decimals and the unit.
        assertTrue(screen.shows("21.00 °C"));
        assertTrue(screen.shows("87 %"));
    }
}
