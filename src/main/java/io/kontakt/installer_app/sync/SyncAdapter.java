/*
 * Runs the background sync that Android's sync framework triggers for an account. onPerformSync
 * first checks login and trims stored logs through the provider. It then checks the network and
 * the controller's sync-ready flag before marking sync as running. After that it broadcasts a
 * start state inside the process, builds sync parameters from the provider, result and extras, and
 * hands them to a performer that syncs either a set of source ids or one named resource. Outcomes
 * go into SyncResult counters, and a finish state is broadcast whether the sync succeeded or
 * threw.
 */
package io.kontakt.installer_app.sync;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.kontakt.installer_app.common.controller.AppController;
import io.kontakt.installer_app.common.utils.NetworkUtils;
import io.kontakt.installer_app.logviewer.domain.LogLimiter;
import io.kontakt.installer_app.sync.manager.resource.Resource;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;
import io.kontakt.installer_app.sync.performer.SyncPerformer;
import io.kontakt.installer_app.sync.performer.SyncPerformers;

import java.util.HashSet;
import java.util.Set;

public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public static final String TAG = SyncAdapter.class.getSimpleName();

    public static final String ACTION_SYNC_STATE_CHANGED = SyncAdapter.class.getName() + ".BROADCAST_SYNC_STATE_CHANGED";

    private final AppController appController;
    private final LogLimiter logLimiter;
    private final SyncPerformers syncPerformers;

    public SyncAdapter(Context context, AppController appController, LogLimiter logLimiter, SyncPerformers syncPerformers) {
        // autoInitialize is true and allowParallelSyncs is false, so this adapter runs only one
        // sync at a time.
        super(context, true, false);
        this.appController = appController;
        this.logLimiter = logLimiter;
        this.syncPerformers = syncPerformers;
    }

    /**
     * Rebuilds the id set from flattened extras. "source_set_length" gives the count, and the keys
     * "source_id0" to "source_id<count-1>" hold the ids; a length of 2 reads source_id0 and
     * source_id1. A missing length reads as 0 and gives an empty set, duplicate ids collapse, and
     * a missing indexed key adds null.
     */
    private Set<String> readSourceIds(Bundle extras) {
        Set<String> set = new HashSet<>();
        int count = extras.getInt("source_set_length");
        for (int i = 0; i < count; i++) {
            String uid = extras.getString("source_id" + i);
            set.add(uid);
        }
        return set;
    }

    /**
     * Sends the state only through LocalBroadcastManager, so only receivers registered in this
     * process see it. The "sync_broadcast" value is Integer.MAX_VALUE - 1 (2147483646) at start
     * and Integer.MAX_VALUE at the end, which is why the log compares against 2147483646.
     */
    private static void notifySyncStateChange(Context context, int syncState) {
        Intent intent = new Intent(ACTION_SYNC_STATE_CHANGED);
        intent.putExtra("sync_broadcast", syncState);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        Log.d(TAG, "notifySyncStateChange: " + (syncState == 2147483646 ? "Started" : "Finished"));
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Context context = getContext();

        // A logged-out run counts as an auth exception and returns before any logs are trimmed.
        if (!appController.isUserLoggedIn()) {
            syncResult.stats.numAuthExceptions++;
            return;
        }

        // Log trimming comes before the network check, so it still runs offline; the number of
        // removed rows is reported as deletes.
        int removedLogsCount = logLimiter.trimLogs(context, provider);
        syncResult.stats.numDeletes += removedLogsCount;

        if (!NetworkUtils.isNetworkAvailable(context)) {
            syncResult.stats.numIoExceptions++;
            return;
        }

        // A controller that is not ready ends the run without changing any counter and without a
        // start or finish broadcast.
        if (!appController.isSyncReady()) {
            return;
        }
        appController.markSyncRunning();

        try {
            // The start broadcast sits inside the try, so the finally block always follows it with
            // a finish broadcast, even if creating the parameters throws.
            notifySyncStateChange(context, Integer.MAX_VALUE - 1);
            ResourceSyncManager.SyncParams syncParams = ResourceSyncManager.SyncParams.create(
                    provider,
                    syncResult,
                    extras
            );
            SyncPerformer syncPerformer = syncPerformers.createPerformer(syncParams);

            // Only the presence of "sync_source_set" picks the source-id path; its value is never
            // read. Otherwise the "resource" extra names the single resource to sync.
            if (extras.containsKey("sync_source_set")) {
                Set<String> sourceIds = readSourceIds(extras);
                syncPerformer.syncBySourceIds(sourceIds);
                Log.d(TAG, "onPerformSync uniqueIds set");
            } else {
                String resourceName = extras.getString("resource");
                Resource resource = Resource.fromName(resourceName);
                Log.d(TAG, "onPerformSync resource " + resource);
                syncPerformer.syncByResource(resource);
            }

            // Sync time is recorded only when the chosen sync returned without throwing.
            syncPerformer.recordSyncTime();
        } catch (Exception e) {
            // Any exception from the sync is logged and counted as an I/O exception instead of
            // reaching the framework.
            Log.e(TAG, "Sync error", e);
            syncResult.stats.numIoExceptions++;
        } finally {
            notifySyncStateChange(context, Integer.MAX_VALUE);
        }
    }
}
