/*
 * Drives the first full sync: every resource request becomes a full pass, and each call is logged
 * afterwards with the FIRST_TIME tag. When the full pass finds network and account at its end, it
 * sets the performed flag, and SyncPerformers then returns ConditionalSyncPerformer instead.
 */
package io.kontakt.installer_app.sync.performer;

import io.kontakt.installer_app.answers.enums.Performer;
import io.kontakt.installer_app.answers.enums.SyncContext;
import io.kontakt.installer_app.answers.event.SyncDataEvent;
import io.kontakt.installer_app.answers.logger.AnswersLogger;
import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.manager.resource.Resource;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;

import java.util.Set;

/**
 * Performs a full sync when no sync has been performed yet.
 */
public class FirstTimeSyncPerformer implements SyncPerformer {

    private ResourceSyncManager resourceSyncManager;
    private final SyncHelper syncHelper;

    public FirstTimeSyncPerformer(ResourceSyncManager.SyncParams syncParams,
                                  ResourceSyncManager resourceSyncManager,
                                  SyncHelper syncHelper) {

        this.resourceSyncManager = resourceSyncManager;
        // As in the conditional performer, construction calls initialize, so the calling thread
        // must not already have a Looper.
        this.resourceSyncManager.initialize(syncParams);
        this.syncHelper = syncHelper;
    }

    private void logEvent(Performer performer, SyncContext syncContext) {
        AnswersLogger.log(new SyncDataEvent(performer, syncContext));
    }

    @Override
    public void recordSyncTime() {
        syncHelper.setLastSyncTimestamp(System.currentTimeMillis());
    }

    @Override
    public void syncBySourceIds(Set<String> sourceIds) {
        resourceSyncManager.syncBySourceIds(sourceIds);
        logEvent(Performer.FIRST_TIME, SyncContext.SYNC_BY_SOURCE_IDS);
    }

    @Override
    public void syncByResource(Resource resource) {
        // Passing true routes this call to runFullSync, which ignores the resource argument.
        resourceSyncManager.sync(true, resource);
        logEvent(Performer.FIRST_TIME, SyncContext.SYNC_BY_RESOURCE);
    }
}
