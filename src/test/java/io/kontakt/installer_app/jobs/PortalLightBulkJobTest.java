/*
 * Installs a single Portal Light through the bulk flow by scripted screen commands, then checks
 * the finished activity and that the cloud's campus data lists the light among its gateways.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkInstalledActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 12: install several Portal Lights, one after another: each one's MAC, plugging in, its place on a floor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortalLightBulkJobTest {

    @Test
    public void installsAPortalLightOnAFloor() throws Exception {
        Screen screen = Installs.choosing();
        screen.command("click Several Portal Lights");
        Installs.found(screen, "Mac", "AA:BB:CC:DD:EE:02");
        screen.command("click nextButton");
        screen.command("wait 5");
        screen.command("click nextButton");
        Installs.placed(screen);
        screen.command("wait 5");
        // The tests' summary has to be shown before its confirm button is clicked.
        assertTrue(screen.shows("All Portal Lights passed the tests."));
        screen.command("click button_portal_light_bulk_test_confirm");

        assertEquals(PortalLightBulkInstalledActivity.class, screen.top().getClass());
        // The whole body must match, and `.` stops at newlines, so the response has to be one
        // line. `[^]]*` stops at the first `]`, so "Gw01" has to appear before the gateways array
        // or a nested array closes. `"gateways":[{"uniqueId":"Gw01"}]` matches, while
        // `"gateways":[]` fails because no `{` follows.
        assertTrue(Installs.cloud("/v2/locations/campuses").matches(".*\"gateways\":\\[\\{[^]]*\"Gw01\".*"));
    }
}
