/*
 * Signs in, looks up an order number from Settings, and adds the order's one device to the
 * account. It then checks that the device appears on the main screen's Beacons list.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 13: an order's devices are found by its number and added to the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersJobTest {

    @Test
    public void ordersDevicesAreAddedToTheAccount() throws Exception {
        Screen screen = Jobs.signedIn();
        // Before the order is added, Cx99 is not on the list.
        assertFalse(screen.shows("Cx99"));

        screen.command("click Settings");
        screen.command("click fragment_settings_add_device_layout");
        screen.command("type Order number ORD-1001");
        screen.command("click Find order");
        screen.command("wait 2");
        // The count in this message comes from the order that was found, here one device.
        assertTrue(screen.shows("1 devices in order ORD-1001:"));
        assertTrue(screen.shows("Cx99"));

        screen.command("click Add devices to my account");
        screen.command("wait 3");
        // Returns to the main screen's device list, where the Beacons tab should now include Cx99.
        screen.command("click Scan");
        screen.command("click Beacons");

        assertEquals(MainActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Cx99"));
    }
}
