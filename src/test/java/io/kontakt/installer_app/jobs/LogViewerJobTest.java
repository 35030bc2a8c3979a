package io.kontakt.installer_app.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.kontakt.host.Screen;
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

        screen.top().openOptionsMenu();
        screen.command("click Settings");
        screen.command("click Errors");
        screen.command("click OK");
        screen.command("wait 1");
        assertFalse(screen.shows("Device Ab12"));
    }
}
