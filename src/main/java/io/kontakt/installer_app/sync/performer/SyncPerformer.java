package io.kontakt.installer_app.sync.performer;

import io.kontakt.installer_app.sync.manager.resource.Resource;

import java.util.Set;

/**
 * The task of a SyncPerformer object is to perform all the logic
 * related to resolving sync, including logging sync events.
 */
public interface SyncPerformer {

    void recordSyncTime();

    /**
     * sourceIds must not be null.
     */
    void syncBySourceIds(Set<String> sourceIds);

    void syncByResource(Resource resource);
}
