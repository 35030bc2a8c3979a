/*
 * Opens Support from the settings and checks that the help desk activity starts and shows text
 * holding the installer's e-mail and the ticket subject.
 */
package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.zendesk.sdk.support.SupportActivity;

import io.kontakt.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Job 16: Support opens the help desk (stand-in) with the signed-in installer's identity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportJobTest {

    @Test
    public void opensTheHelpDeskWithTheInstallersIdentity() throws Exception {
        Screen screen = Jobs.signedIn();
        screen.command("click Settings");
        screen.command("click Support");

        assertEquals(SupportActivity.class, screen.top().getClass());
        // The first child of the activity's content view is read as a TextView. Its text carries
        // the identity that was passed to the help desk.
        String shown = ((TextView) ((ViewGroup) screen.top().findViewById(android.R.id.content)).getChildAt(0))
                .getText().toString();
        // The shown text is the assertion message, so a failure prints what the help desk actually
        // received.
        assertTrue(shown, shown.contains("installer@example.com") && shown.contains("Android App Ticket"));
    }
}
