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
 * Job 8, gateway settings: the Portal Light's preview takes a Wi-Fi network through "Set up Portal
 * Light Wi-Fi" and writes it to the gateway. (A Portal Light reads no networks, so "Save
 * configuration" with Login/Password has no network to save.)
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GatewaySettingsJobTest {

    @Test
    public void setsUpThePortalLightsWifi() throws Exception {
        Screen screen = PreviewJobs.preview("Gateways", "Gw01");
        assertTrue(screen.shows("Save configuration"));

        screen.command("click btn_portal_light_add");
        screen.command("type ssid_input Office");
        screen.command("type password_input office-pass");
        screen.command("click Save");
        screen.command("wait 10");

        assertTrue(screen.shows("Configuration applied"));
        assertEquals("Office", DeviceRegistry.get().findByUniqueId("Gw01").getConfig().getGatewayNetwork().getName());
    }
}
