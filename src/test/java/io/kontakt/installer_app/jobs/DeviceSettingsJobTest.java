package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8, settings view and edit, apply configuration: a beacon's preview shows its settings; an
 * edited major is written to the device and its configuration reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsJobTest {

    @Test
    public void editsASettingAndAppliesItToTheBeacon() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Ab12");
        assertTrue(screen.shows("Device ready"));
        assertTrue(screen.shows("f7826da6-4fa2-4e98-8024-bc5b71e0893e"));

        screen.command("click Major");
        screen.command("type kontaktEditText 7");
        screen.command("click OK");
        screen.command("click Save");
        screen.command("wait 5");

        assertTrue(screen.shows("Device ready"));
        assertEquals(7, (int) DeviceRegistry.get().findByUniqueId("Ab12").getConfig().getMajor());
        assertTrue(PreviewJobs.cloud("device?uniqueId=Ab12").contains("\"major\":7"));
    }
}
