/*
 * Signs in with Google, signs out from the settings and confirms the choice. It then checks the
 * welcome screen, that no Android account is left and that the device table is empty, and finally
 * signs in the same way again.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.database.Cursor;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.main.MainActivity;
import io.kontakt.installer_app.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 4: sign out from the settings removes the account and its data and returns to sign-in, where
 * the same Google account can sign in again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SignOutJobTest {

    @Test
    public void signsOutAndRemovesTheAccount() throws Exception {
        Screen screen = Jobs.start();
        signInWithGoogle(screen);
        screen.command("click Settings");
        // The sign-out row is clicked by its layout id, and the Yes below answers its confirmation
        // dialog.
        screen.command("click fragment_settings_sign_out_layout");
        screen.command("click Yes");
        screen.command("wait 3");

        assertEquals(WelcomeActivity.class, screen.top().getClass());
        // Sign-out must remove the account from AccountManager, not only clear the app's screens.
        assertEquals(0, AccountManager.get(RuntimeEnvironment.getApplication()).getAccounts().length);
        assertTrue(screen.shows("Set up your beacons"));
        // The device table must be empty after sign-out, so the data of the previous account is
        // gone.
        try (Cursor devices = RuntimeEnvironment.getApplication().getContentResolver()
                .query(DeviceContract.contentUri, null, null, null, null)) {
            assertEquals(0, devices.getCount());
        }

        // Signing in a second time must reach the account's devices again, with Gw01 listed.
        signInWithGoogle(screen);
        assertEquals(MainActivity.class, screen.top().getClass());
        assertTrue(screen.shows("Gw01"));
    }

    /**
     * Skips the welcome pages, picks Google sign-in and then hands the screen to Jobs.setUpLater,
     * as the other social sign-in tests do.
     */
    private static void signInWithGoogle(Screen screen) throws Exception {
        screen.command("click Skip");
        screen.command("click Sign in with Google");
        Jobs.setUpLater(screen);
    }
}
