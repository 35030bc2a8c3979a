/*
 * Opens Bulk from the signed-in main screen and checks that the subscription notice and the sales
 * option are shown.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 9: bulk configuration, refused without a paid plan (the cloud stand-in grants none). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BulkConfigurationJobTest {

    @Test
    public void refusesBulkConfigurationWithoutASubscription() throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("click Bulk");
        // Gives the screen time to load and to show the refusal before anything is checked.
        screen.command("wait 3");

        assertTrue(screen.shows("Bulk configuration"));
        assertTrue(screen.shows("Bulk configuration needs an active subscription."));
        assertTrue(screen.shows("Contact sales"));
    }
}
