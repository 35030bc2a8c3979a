/*
 * Walks a Portal Beam through its whole installation by sending scripted commands to one seeded
 * screen, in the order the flow's screens appear. The finished activity and the cloud's room
 * listing for floor 100 are then checked.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.installer.beam.BeamInstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 12: install a Portal Beam for room occupancy: its id, its room, its settings applied over
 * Bluetooth, its tests, its ceiling height, image and exclusion areas, then its sensor in the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalBeamJobTest {

    @Test
    public void installsAPortalBeamInItsRoom() throws Exception {
        // The two files seed this run with the beam's data, and the id entered below is looked up
        // among them.
        Screen screen = Installs.choosing("src/test/resources/jobs/beam-seed.json", "src/test/resources/jobs/beam-devices.json");
        screen.command("click Portal Beam");
        screen.command("click Room occupancy");
        Installs.found(screen, "Mac or UniqueId", "Pb01");
        screen.command("click nextButton");
        screen.command("wait 5");
        Installs.placed(screen);
        screen.command("wait 10");
        // Skipping the list of pending changes leads on to applying the settings.
        screen.command("click textSkip"); // the changes the beam still needs, listed
        screen.command("click Apply settings");
        screen.command("wait 15");
        // The two waits together give the settings write 25 units of time before the tests are
        // started.
        screen.command("wait 10");
        screen.command("click Run tests");
        screen.command("wait 30");
        // 110 goes into the ceiling height field, and the next step only goes on with a height
        // filled in.
        screen.command("type height_input_editText 110");
        screen.command("click nextButton");
        screen.command("wait 10");
        screen.command("click startButton");
        screen.command("wait 20");
        screen.command("click nextButton");
        screen.command("wait 10");
        screen.command("click nextButton");
        // Ok dismisses the dialog that the preceding next step opens.
        screen.command("click Ok");
        screen.command("wait 10");
        screen.command("click nextButton");
        screen.command("wait 10");

        assertEquals(BeamInstalledActivity.class, screen.top().getClass());
        // The response is lower-cased so that the MAC matches whether the cloud stores it in upper
        // or lower case.
        assertTrue(Installs.cloud("/v2/locations/rooms?floorId=100").toLowerCase().contains("aa:bb:cc:dd:ee:04"));
    }
}
