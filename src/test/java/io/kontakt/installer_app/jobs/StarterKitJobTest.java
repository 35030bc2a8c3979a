package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.installer.starter_kit.StarterKitInstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 12: install a starter kit: the Portal Light's Wi-Fi written and the light seen online by the
 * cloud, then the Portal Beam's code, its room and its tests, and both placed in the room.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StarterKitJobTest {

    @Test
    public void installsAStarterKit() throws Exception {
        Screen screen = Installs.choosing("src/test/resources/jobs/starter-seed.json",
                "src/test/resources/jobs/starter-devices.json");
        screen.command("click Starter kit");
        screen.command("click nextButton");
        screen.command("click nextButton");
        Installs.found(screen, "Mac", "AA:BB:CC:DD:EE:02");
        screen.command("click nextButton");
        screen.command("type starter_kit_manual_wifi_ssid Office");
        screen.command("type starter_kit_manual_wifi_password office-pass");
        screen.command("click nextButton");
        screen.command("click nextButton");
        screen.command("wait 35"); // the app asks the cloud whether the light is online after 25 s
        assertTrue(screen.shows("Successful configuration of your Portal Light device!"));
        screen.command("click OK");
        for (int step = 0; step < 4; step++) {
            screen.command("click nextButton");
        }
        Installs.found(screen, "Mac or UniqueId", "Pb01");
        screen.command("click nextButton");
        screen.command("click nextButton");
        Installs.placed(screen);
        screen.command("click Run tests");
        screen.command("wait 30"); // all passed, the beam and the light are placed in the room

        assertEquals(StarterKitInstalledActivity.class, screen.top().getClass());
        assertTrue(Installs.cloud("/v2/locations/rooms?floorId=100").toLowerCase().contains("aa:bb:cc:dd:ee:05"));
    }
}
