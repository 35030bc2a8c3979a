/*
 * Drives PortalLightDiagnosticsPresenter by hand through a RecordingView that logs each view call
 * as a short string, a FakeFetcher and FakeScanner that only keep their arguments and listeners,
 * and a cloud that throws on any use. A test calls start and then plays the fetcher's listener,
 * the permission callback captured by requestPermissions and the scanner's listener in that order,
 * checking the log after each step. The network state comes from Robolectric's ConnectivityManager
 * shadow, and only the offline test changes it.
 */
package io.kontakt.installer_app.installer.portal_light.diagnostics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.kontakt.sdk.android.cloud.KontaktCloud;
import com.kontakt.sdk.android.cloud.api.ConfigsApi;
import com.kontakt.sdk.android.cloud.api.DevicesApi;
import com.kontakt.sdk.android.cloud.api.FirmwaresApi;
import com.kontakt.sdk.android.cloud.api.ManagersApi;
import com.kontakt.sdk.android.cloud.api.PortalBeamApi;

import io.kontakt.installer_app.common.PermissionChecker;
import io.kontakt.installer_app.common.domain.bluetooth.scan.SecureProfileScanner;
import io.kontakt.installer_app.installer.api.common_queries.PortalLightUniqueIdFetcher;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the diagnostics screen shows: a fresh log per run, the run button disabled while it runs,
 * and every failure shown with the run button enabled again so the user can retry.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalLightDiagnosticsPresenterTest {

    /**
     * Every view call in order; shown messages get an "error " prefix and appended text an "info "
     * prefix.
     */
    private final List<String> log = new ArrayList<>();
    private final FakeFetcher fetcher = new FakeFetcher();
    private final FakeScanner scanner = new FakeScanner();
    private final Context context = RuntimeEnvironment.getApplication();
    private PortalLightDiagnosticsPresenter presenter;
    /**
     * Captured from requestPermissions so a test can grant or deny at the moment it chooses.
     */
    private PermissionChecker.Callback permissionCallback;

    @Before
    public void setUp() {
        presenter = new PortalLightDiagnosticsPresenter(new UnusedCloud(), scanner, fetcher);
        presenter.setView(new RecordingView());
    }

    @Test
    public void withoutInternetTheRunEndsAtOnceAndCanBeRetried() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network start must stop right after its first info line.
        shadowOf(manager).setActiveNetworkInfo(null);

        presenter.start();

        // The run clears the log and disables retry before anything else, and the failure turns
        // retry back on.
        assertEquals(List.of("clear", "retry false", "info Starting diagnostics\n",
                "error You need the internet this time for this to work", "retry true"), log);
        // The fetcher is never asked while offline.
        assertNull(fetcher.mac);
    }

    @Test
    public void theUniqueIdIsLookedUpForTheControllersMacAndThenScannedFor() {
        // The network is left at Robolectric's default, so the run gets past the internet check to
        // the fetch.
        presenter.start();
        assertEquals("AA:BB:CC:DD:EE:01", fetcher.mac);
        fetcher.listener.onUniqueId("pl-1");
        // Scanning waits for the permission grant.
        permissionCallback.onGranted(PermissionChecker.Type.BT_SCAN_LOCATION);

        assertEquals("pl-1", scanner.uniqueId);
        // The scan gets a 30 second timeout, given in milliseconds.
        assertEquals(30_000L, scanner.timeout);
    }

    @Test
    public void aRetryReusesTheFetchedUniqueId() {
        presenter.start();
        fetcher.listener.onUniqueId("pl-1");
        // Cleared so the next assertion shows whether the second run asks the fetcher again.
        fetcher.mac = null;

        presenter.start();

        assertNull(fetcher.mac);
        // The second run goes straight to asking for permissions with the id it already has.
        assertEquals("info Asking permissions\n", log.get(log.size() - 1));
    }

    @Test
    public void failuresReEnableTheRunButton() {
        presenter.start();
        // A fetch error is shown as given and re-enables the run.
        fetcher.listener.onError("Device not found");
        assertEquals(List.of("error Device not found", "retry true"), last(2));

        // The same captured listeners are reused to reach each later failure without a new start.
        fetcher.listener.onUniqueId("pl-1");
        permissionCallback.onDenied(PermissionChecker.Type.BT_SCAN_LOCATION);
        assertEquals(List.of("error You need to enable permissions to allow scan", "retry true"), last(2));

        permissionCallback.onGranted(PermissionChecker.Type.BT_SCAN_LOCATION);
        // A scan that finishes without a result is reported as a timeout.
        scanner.listener.onScanFinished();
        assertEquals(List.of("error Scanner timeout, check if your PL is in proximity and transmits correct frames.",
                "retry true"), last(2));
    }

    /**
     * The last count entries of the log, in order.
     */
    private List<String> last(int count) {
        return log.subList(log.size() - count, log.size());
    }

    private class RecordingView implements PortalLightDiagnosticsView {
        @NotNull
        @Override
        public PortalLightDiagnosticsController getController() {
            return () -> "AA:BB:CC:DD:EE:01";
        }

        @NotNull
        @Override
        public Context getViewContext() {
            // The application context whose ConnectivityManager the offline test changes.
            return context;
        }

        @Override
        public void appendText(@NotNull String text) {
            log.add("info " + text);
        }

        @Override
        public void clearLog() {
            log.add("clear");
        }

        @Override
        public void requestPermissions(@NotNull PermissionChecker.Callback callback) {
            permissionCallback = callback;
        }

        @Override
        public void showMessage(@NotNull String message) {
            log.add("error " + message);
        }

        @Override
        public void setRetryEnabled(boolean enabled) {
            log.add("retry " + enabled);
        }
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

    /** Diagnostics only reach the cloud once a device is found, which these tests stop short of. */
    private static class UnusedCloud implements KontaktCloud {
        @Override public DevicesApi devices() { throw new UnsupportedOperationException(); }
        @Override public ConfigsApi configs() { throw new UnsupportedOperationException(); }
        @Override public ManagersApi managers() { throw new UnsupportedOperationException(); }
        @Override public FirmwaresApi firmwares() { throw new UnsupportedOperationException(); }
        @Override public PortalBeamApi portalBeam() { throw new UnsupportedOperationException(); }
    }

    /**
     * Keeps the id, listener and timeout of the last scan request and never reports on its own.
     */
    private static class FakeScanner implements SecureProfileScanner {
        String uniqueId;
        Listener listener;
        long timeout;

        @Override
        public void scanForProfile(String uniqueId, Listener listener, long timeout) {
            this.uniqueId = uniqueId;
            this.listener = listener;
            this.timeout = timeout;
        }

        @Override
        public void release() {
        }

        @Override
        public void stopScanning() {
        }
    }
}
