package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.Toolbar;

import io.kontakt.host.Screen;
import io.kontakt.installer_app.R;
import io.kontakt.installer_app.logviewer.domain.LogCreator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Job 10: the log viewer lists the events, and its settings choose which severities it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LogViewerJobTest {

    @Test
    public void listsEventsAndHidesASeverity() throws Exception {
        Screen screen = Jobs.signedIn();
        // Bulk configuration writes the events, and it is refused here: one is logged as it would log a failed write.
        LogCreator.logWriteFailure(RuntimeEnvironment.getApplication(), "Ab12", "timeout");

        screen.command("click History");
        screen.command("wait 1");
        assertTrue(screen.shows("Device Ab12"));

        // The toolbar overflow's "Settings" item (the overflow button has neither id nor text).
        ((Toolbar) screen.top().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.settings, 0);
        screen.command("show");
        screen.command("click Errors");
        screen.command("click OK");
        screen.command("wait 1");
        assertFalse(screen.shows("Device Ab12"));
    }
}
