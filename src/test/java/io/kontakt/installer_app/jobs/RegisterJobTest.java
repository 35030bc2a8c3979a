package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import io.kontakt.cloudstub.CloudStub;
import io.kontakt.host.Screen;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.account.InstallerRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Job 3: "Create one" opens the installer registration, the environment's registration page in a
 * web view (the cloud stand-in's address on MOCK; the page itself is the web panel's, not served
 * here).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RegisterJobTest {

    @Test
    public void opensTheRegistrationPageOfTheEnvironment() throws Exception {
        Screen screen = Jobs.start();
        screen.command("click Skip");
        screen.command("click Create one");

        assertEquals(InstallerRegisterActivity.class, screen.top().getClass());
        WebView page = screen.top().findViewById(R.id.register_web_view);
        assertEquals(CloudStub.url(), shadowOf(page).getLastLoadedUrl());
        assertTrue(screen.shows("Create account"));
    }
}
