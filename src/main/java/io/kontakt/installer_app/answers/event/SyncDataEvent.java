/*
 * Reports a data synchronization with who triggered it and how it was scoped, keeping both enums
 * until the parameters are requested.
 */
package io.kontakt.installer_app.answers.event;

import io.kontakt.installer_app.answers.enums.Performer;
import io.kontakt.installer_app.answers.enums.SyncContext;

import java.util.HashMap;
import java.util.Map;

public class SyncDataEvent extends KontaktEvent {

    private final Performer performer;
    private final SyncContext syncContext;

    public SyncDataEvent(Performer performer, SyncContext syncContext) {
        super(Type.SYNC_DATA);
        this.performer = performer;
        this.syncContext = syncContext;
    }

    @Override
    public Map<String, String> getParameters() {
        // Each call builds a new two-entry map, e.g. performer "first_time_performer" and
        // synchronization_context "synchronize_data_by_resource"; a null enum throws
        // NullPointerException here.
        Map<String, String> params = new HashMap<>();
        params.put("performer", performer.getValue());
        params.put("synchronization_context", syncContext.getValue());
        return params;
    }
}
