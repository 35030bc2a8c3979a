/*
 * Drives the app from the signed-out welcome screen through the hidden API-key sign-in, checks the
 * empty-key error, then signs in with a key and lands on the devices list.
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

/** Job 2: a press held on "No account yet?" switches to the API key sign-in, which signs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ApiKeySignInJobTest {

    @Test
    public void heldPressOpensTheApiKeySignIn() throws Exception {
        Screen screen = Jobs.start();
        screen.command("click Skip");
        // Before the held press the API-key field is not on screen.
        assertFalse(screen.shows("API key"));

        screen.command("press No account yet? 8");
        screen.command("click Sign in with API key");
        // Clicking with the field still empty must show the validation message rather than sign
        // in.
        assertTrue(screen.shows("Api Key cannot be empty"));

        screen.command("type API key sample-api-key-0001");
        screen.command("click Sign in with API key");
        // Gets past the screens that follow a fresh sign-in.
        Jobs.setUpLater(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        // Gw01 on the list shows that the key's account and its devices were loaded.
        assertTrue(screen.shows("Gw01"));
    }
}
