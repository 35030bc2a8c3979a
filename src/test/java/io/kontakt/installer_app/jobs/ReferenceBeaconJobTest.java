/*
 * Installs a reference beacon by scripted screen commands on the shared seed and the flows device
 * file. It ends without a final click, then checks the installed screen, its message and the
 * sensor's tracking id in the cloud's rooms for floor 100.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.installer.reference_beacon.ReferenceBeaconInstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 12: install a reference beacon: its code, its room, its reconfiguration over Bluetooth, its
 * tests (passed, it goes on by itself), then its sensor placed in the room in the cloud.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReferenceBeaconJobTest {

    @Test
    public void installsAReferenceBeaconInItsRoom() throws Exception {
        // The shared seed is paired here with the flows device file, which holds the beacon Ab12
        // found below.
        Screen screen = Installs.choosing(Installs.SEED, "src/test/resources/jobs/flows-devices.json");
        screen.command("click installReferenceBeaconBulkBtn");
        Installs.found(screen, "Mac or UniqueId", "Ab12");
        screen.command("click nextButton");
        screen.command("wait 5");
        screen.command("click nextButton");
        Installs.placed(screen);
        screen.command("wait 10");
        screen.command("click nextButton");
        screen.command("wait 5");
        screen.command("click Apply the changes");
        screen.command("wait 15");
        // This second wait adds 10 units to the previous 15 before the tests are started.
        screen.command("wait 10");
        screen.command("click Run tests");
        // No click follows the tests, so the installed screen has to be reached from this wait
        // alone.
        screen.command("wait 30");

        assertEquals(ReferenceBeaconInstalledActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Your Reference Beacon is installed."));
        // This match is exact, with no lower-casing: the cloud must store the MAC in lower case
        // and write the key with no spaces around the colon.
        assertTrue(Installs.cloud("/v2/locations/rooms?floorId=100").contains("\"trackingId\":\"aa:bb:cc:dd:ee:01\""));
    }
}
