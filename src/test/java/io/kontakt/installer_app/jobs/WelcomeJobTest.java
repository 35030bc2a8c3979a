package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.configuration.AppConfigurationImpl;
import io.kontakt.installer_app.installer.InstallerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 1: the welcome pages lead to the environment choice, which is stored; once signed in, a new
 * start goes straight to the main screen (installer mode's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WelcomeJobTest {

    @Test
    public void pagesThenEnvironmentThenStraightToMainWhenSignedIn() throws Exception {
        Screen screen = Jobs.start();
        assertTrue(screen.shows("Set up your beacons"));
        screen.command("click Next");
        screen.command("click Next");
        screen.command("click Next");
        screen.command("wait 1");
        assertTrue(screen.shows("Environment"));
        screen.command("click Production (legacy)");
        assertEquals("PRODUCTION_OLD",
                new AppConfigurationImpl(RuntimeEnvironment.getApplication()).getEnvironmentName());

        Jobs.signedIn(); // boots again on the cloud stand-in (MOCK) and signs in
        Screen again = Jobs.start();

        // Installer mode (on unless turned off) makes its start screen the main one.
        assertEquals(InstallerActivity.class, again.top().getClass());
        assertTrue(again.shows("setupLaterButton"));
    }
}
