package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 2 beyond e-mail and password: the password reminder goes to the cloud stand-in and is
 * confirmed; Facebook sign-in (its stand-in signs in with the seed's Facebook account) reaches
 * that account's devices.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInOtherWaysJobTest {

    @Test
    public void remindsPasswordAndSignsInWithFacebook() throws Exception {
        Screen screen = Jobs.start();
        screen.command("click Skip");
        screen.command("type et_autocomplete_email installer@example.com");
        screen.command("click Forgot password?");
        screen.command("wait 2");
        assertTrue(screen.shows("Password sent"));
        screen.command("click OK");

        screen.command("click Sign in with Facebook");
        Jobs.setUpLater(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Gw01"));
    }
}
