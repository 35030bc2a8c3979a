/*
 * Places the phone 2.3 km from Ab12's stored position, turns on scanning, and waits on the Beacons
 * tab. It then checks that the cloud's record carries the new coordinates and that the local
 * database marks the device as needing no further sync.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 7: a scanned device's new position, kilometres from its stored one, reaches the cloud. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceLocationJobTest {

    @Test
    public void updatesTheLocationOfAScannedDevice() throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("location 52.25 21.0122"); // 2.3 km north of Ab12's stored 52.2297, 21.0122
        screen.command("click Bluetooth is off. Tap here to turn it on.");
        screen.command("click Beacons");
        // The long wait leaves time for the scan, the distance check and the upload to the cloud.
        screen.command("wait 60");

        String ab12 = PreviewJobs.cloud("device?uniqueId=Ab12");
        // Passing the body as the message prints the cloud's answer on failure; the coordinates
        // are matched as quoted strings.
        assertTrue(ab12, ab12.contains("\"latitude\":\"52.25\"") && ab12.contains("\"longitude\":\"21.0122\""));
        // Reads Ab12 back from the app's own database through the application's content resolver.
        assertEquals(LocationSyncStatus.SYNC_NOT_NEED, new DatabaseManager()
                .getDevice(RuntimeEnvironment.getApplication().getContentResolver(), "Ab12").getLocationSyncStatus());
    }
}
