package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookActivity;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 2 beyond e-mail and password: the password reminder goes to the cloud stand-in and is
 * confirmed; Facebook and Google sign-in go up to their wall. Facebook's login screen opens (its
 * web page can't load here); Google's sign-in asks for the accounts permission but Play services,
 * which would connect its client and show its screen, are not on this device.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignInOtherWaysJobTest {

    @Test
    public void remindsPasswordAndHandsOffToSocialSignIns() throws Exception {
        Screen screen = Jobs.start();
        screen.command("click Skip");
        screen.command("type et_autocomplete_email installer@example.com");
        screen.command("click Forgot password?");
        screen.command("wait 2");
        assertTrue(screen.shows("Password sent"));
        screen.command("click OK");

        screen.command("click Sign in with Facebook");
        screen.command("wait 1");
        assertEquals(FacebookActivity.class, screen.top().getClass());
        screen.command("back");
        screen.command("back");

        screen.command("click Sign in with Google");
        screen.command("wait 1");
        assertEquals(WelcomeActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Signing in…"));
    }
}
