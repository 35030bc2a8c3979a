/*
 * Opens the settings, checks the signed-in e-mail, and flips the force-erase switch. It then
 * leaves the settings and comes back to prove the switch kept its state, and finally opens the
 * order screen from "Add devices".
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.order.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 11: the settings show the account, keep a changed switch, and open "Add devices". */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsJobTest {

    @Test
    public void showsAccountKeepsASettingAndOpensAddDevices() throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("click Settings");
        assertTrue(screen.shows("installer@example.com"));
        screen.command("click Erase firmware before an update");
        // Going to Scan and back means the switch is read after the settings were left and shown
        // again, not straight after the click.
        screen.command("click Scan");
        screen.command("click Settings");
        // The switch is found by its id and read through Checkable, so any checkable widget type
        // passes.
        assertTrue(((android.widget.Checkable) screen.top().findViewById(
                io.kontakt.installer_app.R.id.fragment_setting_force_erase_firmware_switch)).isChecked());

        screen.command("click Add devices");
        assertEquals(OrderActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Find order"));
    }
}
