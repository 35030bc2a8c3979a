package io.kontakt.installer_app.sync.performer;

import io.kontakt.installer_app.sync.SyncHelper;
import io.kontakt.installer_app.sync.exception.UnsupportedSyncModeException;
import io.kontakt.installer_app.sync.manager.resource.ResourceSyncManager;

/**
 * This class creates a correct {@link SyncPerformer} object
 * based on the sync state and sync mode.
 */
public final class SyncPerformers {

    private final SyncHelper syncHelper;
    private final ResourceSyncManager resourceSyncManager;

    public SyncPerformers(SyncHelper syncHelper, ResourceSyncManager resourceSyncManager) {
        this.syncHelper = syncHelper;
        this.resourceSyncManager = resourceSyncManager;
    }

    /**
     * A first-time performer is returned without reading extras. Every call builds a new
     * performer, which initializes the shared manager again on the calling thread.
     */
    public SyncPerformer createPerformer(ResourceSyncManager.SyncParams syncParams) {
        // if sync hasn't been performed before then we'll perform a "First time sync"
        if (!syncHelper.isSyncPerformed()) {
            return new FirstTimeSyncPerformer(syncParams, resourceSyncManager, syncHelper);
        }

        // if sync has been performed before then we'll perform "Conditional sync" for the requested sync mode
        int syncMode = syncParams.getExtras().getInt("sync_mode", 1);

        // only sync mode 1 is supported
        if (1 != syncMode) {
            throw new UnsupportedSyncModeException(syncMode);
        }
        return new ConditionalSyncPerformer(syncParams, syncHelper, resourceSyncManager);
    }
}
