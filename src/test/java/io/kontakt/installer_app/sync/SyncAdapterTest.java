/*
 * Drives SyncAdapter.onPerformSync under Robolectric and checks which steps run before any data is
 * synced. A proxy AppController records every method name in calls and answers isUserLoggedIn and
 * isSyncReady from two flags, and a log trimmer lambda records trimLogs and reports 4 deleted
 * rows. Tests change a flag or the network state, call sync, then read the SyncResult stats and
 * the calls list: a signed-out user stops with an authentication error before trimming, logs are
 * trimmed even without a network, which then ends the sync with an I/O error, a sync that is not
 * ready ends without error, and a throwing resource sync is counted as an I/O error.
 */
package io.kontakt.installer_app.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Context;
import android.content.SyncResult;
import android.net.ConnectivityManager;
import android.os.Bundle;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.sync.manager.resource.Resource;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The checks a sync request passes before any data is synced, and how a failed sync is reported. */
@RunWith(RobolectricTestRunner.class)
public class SyncAdapterTest {

    private Context context;
    /**
     * Names of the AppController methods called plus trimLogs from the trimmer; tests only check
     * membership, not order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Read by the proxy on every call, so a test can change either flag before calling sync.
     */
    private boolean signedIn = true;
    private boolean ready = true;
    private AppController appController;
    private SyncAdapter adapter;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Any method other than the two flags returns null, so a call to another method with a
        // primitive return type would throw.
        appController = (AppController) Proxy.newProxyInstance(
                AppController.class.getClassLoader(), new Class<?>[]{AppController.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    switch (method.getName()) {
                        case "isUserLoggedIn":
                            return signedIn;
                        case "isSyncReady":
                            return ready;
                        default:
                            return null;
                    }
                });
        // The trimmer takes the context and a client and returns the number of deleted rows, which
        // ends up in stats.numDeletes, as the offline test shows with 4. SyncPerformers with null
        // members is enough for tests that stop before any data sync.
        adapter = new SyncAdapter(context, appController, (context, client) -> {
            calls.add("trimLogs");
            return 4;
        }, new SyncPerformers(null, null));
    }

    private SyncResult sync() {
        SyncResult result = new SyncResult();
        // Runs one sync with an empty extras Bundle and a null ContentProviderClient, and hands
        // back the SyncResult the adapter filled.
        adapter.onPerformSync(new Account("a@example.com", "io.kontakt.installer.account"), new Bundle(),
                "io.kontakt.installer_app.provider.data", null, result);
        return result;
    }

    @Test
    public void signedOutUserFailsAuthenticationAndNothingElseRuns() {
        signedIn = false;

        SyncResult result = sync();

        // A signed-out user counts one authentication failure.
        assertEquals(1, result.stats.numAuthExceptions);
        // The trimmer never runs for a signed-out user, so the login check comes before it.
        assertFalse(calls.contains("trimLogs"));
    }

    @Test
    public void logsAreTrimmedEvenOfflineAndTheMissingNetworkIsAnIoFailure() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // ConnectivityManager now reports no active network, so the device looks offline to the
        // adapter.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        SyncResult result = sync();

        // The trimmer's 4 is recorded as deletes even though the sync then fails for lack of a
        // network.
        assertEquals(4, result.stats.numDeletes);
        assertEquals(1, result.stats.numIoExceptions);
        // The missing network ends the sync before isSyncReady is asked.
        assertFalse(calls.contains("isSyncReady"));
    }

    @Test
    public void syncThatIsNotReadyEndsWithoutAnErrorOrARunningMark() {
        ready = false;

        SyncResult result = sync();

        assertTrue(calls.contains("isSyncReady"));
        // Not being ready is a quiet stop: hasError stays false although nothing was synced.
        assertFalse(result.hasError());
        // markSyncRunning is not called when the sync is not ready, so no running mark is left
        // behind.
        assertFalse(calls.contains("markSyncRunning"));
    }

    @Test
    public void syncWhosePerformerThrowsIsReportedAsAnError() {
        // All constructor arguments are null; initialize does nothing and sync throws, so the only
        // failure comes from syncing a resource.
        ResourceSyncManager failing = new ResourceSyncManager(null, null, null, null, null, null) {
            @Override
            public void initialize(SyncParams params) {
            }

            @Override
            public void sync(boolean fullSync, Resource resource) {
                throw new IllegalStateException("the cloud can't be reached");
            }
        };
        // Rebuilt with a real SyncHelperImpl and the failing manager, and a trimmer that deletes
        // nothing, so the stats show only the failure.
        adapter = new SyncAdapter(context, appController, (context, client) -> 0,
                new SyncPerformers(new SyncHelperImpl(context), failing));

        SyncResult result = sync();

        // The thrown IllegalStateException does not escape onPerformSync; it is counted as one I/O
        // exception, which makes hasError true.
        assertEquals(1, result.stats.numIoExceptions);
        assertTrue(result.hasError());
    }
}
