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
 * Job 8, RSSI calibration: "RSSI at 1 m" lists the beacon's calibrated value per power level; an
 * edited value is saved and written to the beacon, and its configuration reaches the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RssiCalibrationJobTest {

    @Test
    public void calibratesTheBeaconsRssiAtOneMetre() throws Exception {
        Screen screen = PreviewJobs.preview("Beacons", "Ab12");

        screen.command("click RSSI at 1 m");
        assertTrue(screen.shows("1 (-20dBm)"));
        assertTrue(screen.shows("-81"));
        screen.command("type valueText -79");
        screen.command("click saveIcon");
        screen.command("click Save");
        screen.command("wait 5");

        assertTrue(screen.shows("Device ready"));
        assertEquals(-79, (int) DeviceRegistry.get().findByUniqueId("Ab12").getConfig().getRssi1m().get(1));
        assertTrue(PreviewJobs.cloud("device?uniqueId=Ab12").contains("\"rssi1m\":[-83,-79,"));
    }
}
