/*
 * Drives the starter kit's gateway config presenter with a recording view and a fake last-seen
 * test. After the config is written, the presenter starts the last-seen test for the device and
 * counts the step as done only when that test succeeds. An error or a cancel shows a message and
 * the error view instead. shouldAutoConfigure() depends on a network being chosen in the
 * controller.
 */
package io.kontakt.installer_app.installer.starter_kit.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.kontakt.sdk.android.ble.connection.WriteListener;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.installer.common.queries.DeviceLastSeenTest;
import io.kontakt.installer_app.installer.starter_kit.StarterKitController;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The starter kit's Portal Light config step: it configures by itself only once a Wi-Fi network is
 * chosen, and after the write it waits for the light to report to the cloud before it counts as
 * done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalLightStarterConfigPresenterTest {

    private final List<String> shown = new ArrayList<>();
    private final FakeLastSeenTest lastSeenTest = new FakeLastSeenTest();
    /**
     * This is the controller the view returns, so the presenter reads the chosen network from it.
     */
    private final StarterKitController controller = new StarterKitController(null, null);
    private PortalLightStarterConfigPresenter presenter;

    @Before
    public void setUp() {
        controller.resetState();
        // Only the last-seen test is given; the other three arguments are null.
        presenter = new PortalLightStarterConfigPresenter(null, null, null, lastSeenTest);
        presenter.setView(new RecordingView());
    }

    @Test
    public void configuresByItselfOnlyOnceANetworkIsChosen() {
        // A reset controller has no network, so the presenter waits for the user.
        assertFalse(presenter.shouldAutoConfigure());
        controller.connectWifi("Office", "secret");
        assertTrue(presenter.shouldAutoConfigure());
    }

    @Test
    public void aWrittenConfigCountsOnlyOnceTheLightReportsIn() {
        controller.connectWifi("Office", "secret");

        // The write response's first value becomes the previous last-seen value that the test
        // compares against. The status area is shown while the test runs.
        presenter.onConfigWritten("pl-1", new WriteListener.WriteResponse(1_700_000_000L, null));
        assertEquals(List.of("status true"), shown);
        assertEquals("pl-1", lastSeenTest.uniqueId);
        assertEquals(1_700_000_000L, lastSeenTest.previousLastSeen);

        // Success hides the status, reports success to the view and clears the chosen network, so
        // a later run does not configure by itself.
        lastSeenTest.listener.onSuccess();
        assertEquals(List.of("status true", "status false", "success"), shown);
        assertNull(controller.getGatewayNetwork());
    }

    @Test
    public void aFailedOrCancelledTestOffersARetry() {
        presenter.onConfigWritten("pl-1", new WriteListener.WriteResponse(1L, null));
        // The error message is shown under a fixed title, after the status is hidden and before
        // the error view appears.
        lastSeenTest.listener.onError("The Portal Light did not report in");
        assertEquals(List.of("status true", "status false", "message Error: The Portal Light did not report in",
                "error visible true"), shown);

        shown.clear();
        // Cancelling stops the running test and shows the same error layout with its own message.
        presenter.cancelTest();
        assertTrue(lastSeenTest.stopped);
        assertEquals(List.of("status false", "message Error: You canceled the test. Please retry.",
                "error visible true"), shown);
    }

    private class RecordingView implements PortalLightStarterConfigView {
        @Override public void setTestStatusVisible(boolean isVisible) { shown.add("status " + isVisible); }
        @Override public void setProgressShown(boolean shown) { }
        @Override public void setMacAddress(String macAddress) { }
        @Override public void setErrorVisible(boolean visible) { shown.add("error visible " + visible); }
        @Override public void setConfigEnabled(boolean enabled) { }
        @Override public void requestPermission(PermissionChecker.Callback callback) { }
        @Override public PortalLightStarterController getController() { return controller; }
        @Override public void onConfigSuccess() { shown.add("success"); }
        /**
         * Title and message are joined so that both appear in one recorded string.
         */
        @Override public void showMessage(String title, String message) { shown.add("message " + title + ": " + message); }
        @Override public Context getViewContext() { return null; }
    }

    /**
     * The fake passes null to the parent and only records what start() and stop() receive, so each
     * test fires the listener itself.
     */
    private static class FakeLastSeenTest extends DeviceLastSeenTest {
        DevicesTestListener listener;
        String uniqueId;
        long previousLastSeen;
        boolean stopped;

        FakeLastSeenTest() {
            super(null);
        }

        @Override
        public void start(DevicesTestListener listener, String deviceUniqueId, long previousLastSeen) {
            this.listener = listener;
            this.uniqueId = deviceUniqueId;
            this.previousLastSeen = previousLastSeen;
        }

        @Override
        public void stop() {
            stopped = true;
        }
    }
}
