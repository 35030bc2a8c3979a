package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.SignUpActivity;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3 for a Google account that the cloud doesn't know: the sign-up form opens with the
 * profile's name and e-mail, asks for the data processing consent, and "create" makes the account
 * in the cloud stand-in and signs in to it. Backing out of the form first cancels that sign-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SocialSignUpJobTest {

    @Test
    public void signsUpANewGoogleAccount() throws Exception {
        Screen screen = Jobs.start("src/test/resources/jobs/social-signup-seed.json", Jobs.DEVICES);
        screen.command("click Skip");
        screen.command("click Sign in with Google");
        screen.command("wait 3");
        assertEquals(SignUpActivity.class, screen.top().getClass());
        // Back on the sign-up form hands its cancel to the sign-in screen, which closes its progress dialog.
        screen.command("back");
        assertEquals(WelcomeActivity.class, screen.top().getClass());
        assertFalse(screen.shows(screen.top().getString(R.string.account_progress_dialog_signing_in)));

        screen.command("click Sign in with Google");
        screen.command("wait 3");
        assertEquals(SignUpActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Grace Hopper"));
        assertTrue(screen.shows("grace@example.com"));

        screen.command("click confirm_button");
        TextView consent = screen.top().findViewById(R.id.data_processing_clause_text);
        assertEquals(Color.RED, consent.getCurrentTextColor());

        screen.command("click data_processing_checkBox");
        screen.command("click confirm_button");
        screen.command("click Yes");
        Jobs.setUpLater(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        assertTrue(screen.shows("There are no devices in your account yet."));
    }
}
