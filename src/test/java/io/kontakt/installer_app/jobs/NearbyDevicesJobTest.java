/*
 * Signs in, turns Bluetooth on from the banner, and checks that the scan shows a device's signal
 * strength. It then saves a new sort order, reopens the filter to see it kept, and filters the
 * list by search text.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 6: scan for nearby devices, set the scan's sort order, filter the list by text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NearbyDevicesJobTest {

    @Test
    public void scansSortsAndFiltersNearbyDevices() throws Exception {
        Screen screen = Jobs.signedIn();
        // Clicking the banner turns Bluetooth on, so the scan can start.
        screen.command("click Bluetooth is off. Tap here to turn it on.");
        screen.command("wait 3");
        assertTrue(screen.shows("My devices"));
        assertTrue(screen.shows("device_rssi")); // Gw01, seen by the scan

        screen.command("click buttonFilter");
        // Picks the sort option at index 6 of the select_sort list.
        screen.command("pick select_sort 6");
        screen.command("click Save");
        screen.command("click buttonFilter");
        // Reopening the filter shows the saved choice, which proves Save kept it.
        assertTrue(screen.shows("Name, Z to A"));
        screen.command("click Cancel");

        screen.command("click action_search");
        screen.command("type search_src_text zz");
        // No device name contains "zz", so no row with a signal strength is left.
        assertFalse(screen.shows("device_rssi"));
        screen.command("type search_src_text Gw");
        // "Gw" matches Gw01, so its row comes back.
        assertTrue(screen.shows("device_rssi"));
    }
}
