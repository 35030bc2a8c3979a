package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.kontakt.sdk.android.ble.simulation.DeviceRegistry;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 8, troubleshooting: the Portal Beam's preview streams its thermal image (whose recognition
 * boxes are offered as a filter) and applies its traffic line to the device. (The LED blink is
 * offered for Beacon Pro only, which the sample has none of.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceTroubleshootingJobTest {

    @Test
    public void streamsTheImageAndAppliesTheTrafficLine() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Pb01");

        screen.command("click Thermal camera image");
        screen.command("wait 5");
        screen.command("click Get image");
        screen.command("wait 15");
        assertTrue(screen.shows("Bounding Boxes"));
        assertFalse(screen.shows("presenter_loader_panel"));

        screen.command("back");
        screen.command("click Traffic line");
        screen.command("wait 10");
        screen.command("click Get image");
        screen.command("wait 15");
        screen.command("click Apply traffic line");
        screen.command("click Apply");
        screen.command("wait 30");

        assertTrue(screen.shows("The new traffic line has been applied!"));
        assertNotEquals(-1, DeviceRegistry.get().findByUniqueId("Pb01").getTimeSyncedAtSeconds());
    }
}
