/*
 * Runs partial syncs after a first full sync has completed. Resource requests go to
 * ResourceSyncManager with fullSync false, and each request is logged to AnswersLogger afterwards
 * with the CONDITIONAL tag. SyncPerformers builds this performer once SyncHelper reports that a
 * sync was performed.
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
 * Performs sync by resource (without a full sync) once a sync has already been performed.
 */
public class ConditionalSyncPerformer implements SyncPerformer {

    private ResourceSyncManager resourceSyncManager;
    private final SyncHelper syncHelper;

    public ConditionalSyncPerformer(ResourceSyncManager.SyncParams syncParams,
                                    SyncHelper syncHelper,
                                    ResourceSyncManager resourceSyncManager) {

        // initialize runs in the constructor, so building a performer prepares a Looper on the
        // current thread and fails if that thread already has one.
        this.resourceSyncManager = resourceSyncManager;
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
        // The event is logged only after the sync returns, so a sync that throws records no event.
        logEvent(Performer.CONDITIONAL, SyncContext.SYNC_BY_SOURCE_IDS);
    }

    @Override
    public void syncByResource(Resource resource) {
        resourceSyncManager.sync(false, resource);
        logEvent(Performer.CONDITIONAL, SyncContext.SYNC_BY_RESOURCE);
    }
}
