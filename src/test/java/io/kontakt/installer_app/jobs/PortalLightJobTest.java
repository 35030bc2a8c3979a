/*
 * Installs one Portal Light whose MAC is typed in by hand. The test then checks that the cloud's
 * pending configuration for the light was consumed and that its values reached the device record.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.installer.portal_light.single_install.PortalLightInstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 12: install one Portal Light: its MAC, then the cloud's pending Wi-Fi configuration is written to it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalLightJobTest {

    @Test
    public void installsAPortalLightWithItsPendingConfiguration() throws Exception {
        Screen screen = Installs.choosing();
        screen.command("click installPortalLightBtn");
        // The id is entered by hand here instead of being scanned.
        screen.command("click enter_id_manually_text");
        screen.command("type Mac AA:BB:CC:DD:EE:02");
        screen.command("click dialog_ok");
        screen.command("wait 15");
        assertTrue(screen.shows("We found your device. Now you can go to the next step."));
        screen.command("click Ok");
        screen.command("click nextButton");
        screen.command("wait 5");
        screen.command("click nextButton");

        assertEquals(PortalLightInstalledActivity.class, screen.top().getClass());
        // Once the configuration has been written, the config endpoint no longer lists Gw01 as
        // pending.
        assertFalse(Installs.cloud("/config?uniqueId=Gw01").contains("Gw01"));
        // The device record now carries the Wi-Fi password from that configuration.
        assertTrue(Installs.cloud("/device?uniqueId=Gw01").contains("office-pass"));
    }
}
