/*
 * Runs PortalLightLocationPresenter against fakes that only capture their arguments and listeners,
 * so each test drives the asynchronous flow by hand: first the fetcher's listener with an id or an
 * error, then the assigner's listener, then the telemetry listener. The controller is real and
 * gets the MAC and a topology in setUp, and RecordingView turns each view call into a short string
 * in events. The main looper is paused, so the delayed telemetry start runs only when a test moves
 * the clock forward with idleFor.
 */
package io.kontakt.installer_app.installer.portal_light.bulk_install.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import io.kontakt.installer_app.common.interfaces.Consumer;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Gateway;
import io.kontakt.installer_app.installer.api.model.Room;
import io.kontakt.installer_app.installer.api.model.XyGeoPoints;
import io.kontakt.installer_app.installer.common.location.model.Topology;
import io.kontakt.installer_app.installer.common.queries.AssignerListener;
import io.kontakt.installer_app.installer.common.queries.PortalLightRoomAssigner;
import io.kontakt.installer_app.installer.common.queries.PortalLightTelemetryTest;
import io.kontakt.installer_app.installer.portal_light.bulk_install.PortalLightBulkSetupController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

/**
 * The bulk Portal Light location step: the unique id is fetched for the scanned MAC, the light is
 * assigned to the room, and one second later its telemetry test starts; retry only re-tests.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class)
public class PortalLightLocationPresenterTest {

    private static final String MAC = "AA:BB:CC:DD:EE:FF";

    /**
     * View calls in order as short strings; setUp empties it after initController so each test
     * sees only its own calls.
     */
    private final List<String> events = new ArrayList<>();
    private final FakeFetcher fetcher = new FakeFetcher();
    private final FakeAssigner assigner = new FakeAssigner();
    private final FakeTelemetryTest telemetryTest = new FakeTelemetryTest();
    private PortalLightBulkSetupController controller;
    private PortalLightLocationPresenter presenter;

    @Before
    public void setUp() throws Exception {
        controller = new PortalLightBulkSetupController();
        controller.setMac(MAC);
        controller.setTopology(topology());
        presenter = new PortalLightLocationPresenter(assigner, telemetryTest, fetcher);
        presenter.setView(new RecordingView());
        // initController already adds the header event, which the next line drops.
        presenter.initController();
        events.clear();
    }

    @Test
    public void goNextAssignsTheFetchedIdAndTestsItAfterOneSecond() {
        // goNext first asks the fetcher for the id of the scanned MAC; nothing is assigned until
        // the listener answers.
        presenter.goNext();
        assertEquals(MAC, fetcher.mac);
        fetcher.listener.onUniqueId("pl-1");

        // The assigner listener reports the fetched id from getRoomId, and the gateway it carries
        // has that id as source id and the topology's floor 7.
        assertEquals("pl-1", assigner.listener.getRoomId());
        Gateway gateway = assigner.listener.getItem();
        assertEquals("pl-1", gateway.getSourceId());
        assertEquals(Long.valueOf(7), gateway.getFloorId());
        assigner.listener.onAssigned(Collections.singletonList(gateway));

        // Loading ends when the id arrives; the successful assignment then opens the running
        // dialog without touching loading again, and the telemetry test has not started yet.
        assertEquals(List.of("loading true", "loading false", "running true"), events);
        assertNull(telemetryTest.uniqueId);
        // 999 ms on the paused main looper falls short of the one-second delay, so the test has
        // still not started; one more millisecond reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertNull(telemetryTest.uniqueId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals("pl-1", telemetryTest.uniqueId);
    }

    @Test
    public void retryTestsAgainWithoutAssigning() {
        // retry also goes through the fetcher but skips the assigner, whose listener therefore
        // stays null.
        presenter.retry();
        fetcher.listener.onUniqueId("pl-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertNull(assigner.listener);
        assertEquals("pl-1", telemetryTest.uniqueId);
    }

    @Test
    public void cancellingInsideTheDelayDropsTheTestStart() {
        presenter.retry();
        fetcher.listener.onUniqueId("pl-1");
        // Cancelling after the id arrives but inside the one-second delay stops the test and drops
        // the pending start, so even five seconds later nothing has started.
        presenter.cancelTelemetry();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertNull(telemetryTest.uniqueId);
        assertTrue(telemetryTest.stopped);
    }

    @Test
    public void testOutcomesCloseTheRunningDialogFirst() {
        presenter.retry();
        fetcher.listener.onUniqueId("pl-1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        events.clear();

        // Each outcome first closes the running dialog and then shows its result.
        telemetryTest.listener.onSuccess();
        assertEquals(List.of("running false", "passed"), events);

        events.clear();
        telemetryTest.listener.onError("no telemetry");
        assertEquals(List.of("running false", "test failed"), events);
    }

    @Test
    public void failuresStopLoadingAndShowTheReason() {
        presenter.goNext();
        // A fetch failure ends loading and shows the reason after the Portal Light message.
        fetcher.listener.onError("offline");
        assertEquals(List.of("loading true", "loading false",
                "error Error assigning Portal Light to the location: offline"), events);

        events.clear();
        presenter.goNext();
        fetcher.listener.onUniqueId("pl-1");
        // An assignment failure switches loading off once more, after the switch-off that came
        // with the id, and shows the exception's message after the location message.
        assigner.listener.onError(new Exception("conflict"));
        assertEquals(List.of("loading true", "loading false", "loading false",
                "error Error assigning to location: conflict"), events);
    }

    @Test
    public void anOccupiedPlaceAsksBeforeReplacingTheGateway() {
        // A distinct no-op lambda, so assertSame can prove the presenter hands the assigner's
        // callback to the view unchanged.
        Runnable retryAssign = () -> { };
        presenter.goNext();
        fetcher.listener.onUniqueId("pl-1");
        // The assigner reports the place as taken by an existing device and passes the callback
        // that would redo the assignment.
        assigner.listener.showPrompt("Old gateway", retryAssign);

        assertEquals("prompt Old gateway", events.get(events.size() - 1));
        assertSame(retryAssign, lastPromptCallback);
    }

    @Test
    public void theHeaderShowsTheScannedMac() {
        // Called again after setUp emptied events, so the header with the MAC from setUp is the
        // only event.
        presenter.initController();
        assertEquals(List.of("header " + MAC), events);
    }

    private Runnable lastPromptCallback;

    /**
     * Floor 7 with a 4 by 2 room; the tests read only the floor id from it.
     */
    private static Topology topology() {
        Floor floor = new Floor();
        floor.setId(7);
        Room room = new Room(3);
        room.setXyGeoPoints(new XyGeoPoints(new XyGeoPoints.Geometry("Polygon",
                new double[][][]{{{0, 0}, {4, 0}, {4, 2}, {0, 2}, {0, 0}}})));
        return new Topology(null, null, floor, room);
    }

    /**
     * Each method appends one event; getLocationController returns the real controller from setUp,
     * from which the presenter takes the MAC and the floor.
     */
    private class RecordingView implements PortalLightLocationView {
        @Override public void showTestingStatus() { events.add("passed"); }
        @Override public void showError(String errMsg) { events.add("error " + errMsg); }
        @Override public void showBulkTestFailed() { events.add("test failed"); }
        @Override public void setTestRunning(boolean running) { events.add("running " + running); }
        @Override public void showDeleteAndAssignPrompt(String deviceName, Runnable assignCallback) {
            events.add("prompt " + deviceName);
            lastPromptCallback = assignCallback;
        }
        @Override public void showUniqueId(String uniqueId) { events.add("header " + uniqueId); }
        @Override public PortalLightLocationController getLocationController() { return controller; }
        @Override public void setLoading(boolean loading) { events.add("loading " + loading); }
    }

    /**
     * fetchUniqueId only keeps the MAC and listener, so a test answers in place of the cloud by
     * calling the listener itself.
     */
    private static class FakeFetcher extends PortalLightUniqueIdFetcher {
        String mac;
        UniqueIdListener listener;

        FakeFetcher() {
            super(null);
        }

        @Override
        public void fetchUniqueId(String mac, UniqueIdListener listener) {
            this.mac = mac;
            this.listener = listener;
        }
    }

    private static class FakeAssigner extends PortalLightRoomAssigner {
        AssignerListener<Gateway> listener;

        FakeAssigner() {
            super(null);
        }

        @Override
        public void assign(AssignerListener<Gateway> listener, Consumer<Boolean> logger) {
            this.listener = listener;
        }
    }

    /**
     * Keeps the listener and id given to start, and whether stop was called, instead of running a
     * test.
     */
    private static class FakeTelemetryTest extends PortalLightTelemetryTest {
        String uniqueId;
        TelemetryTestListener listener;
        boolean stopped;

        FakeTelemetryTest() {
            super(null);
        }

        @Override
        public void start(TelemetryTestListener listener, String plUniqueId) {
            this.listener = listener;
            this.uniqueId = plUniqueId;
        }

        @Override
        public void stop() {
            stopped = true;
        }
    }
}
