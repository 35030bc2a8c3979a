/*
 * Signs in through the shared helper and checks that the main screen shows a device from the cloud
 * along with the pull-to-sync hint.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Jobs 2 and 7: sign in with e-mail and password, then the cloud's devices are listed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInJobTest {

    @Test
    public void signsInAndListsTheAccountsDevices() throws Exception {
        Screen screen = Jobs.signedIn();

        assertEquals(MainActivity.class, screen.top().getClass());
        // Gw01 is one of the account's devices, so seeing it on screen shows that the sync after
        // sign-in filled the list.
        assertTrue(screen.shows("Gw01"));
        assertTrue(screen.shows("Swipe down to synchronize"));
    }
}
