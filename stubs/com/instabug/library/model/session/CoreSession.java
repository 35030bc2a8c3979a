// Stand-in for the bug-reporting SDK: a core session with its stored fields; @Persistable fields are
// the ones batched and sent, named by @PersistedField or by the field's own name.
package com.instabug.library.model.session;

import com.instabug.library.internal.data.Persistable;
import com.instabug.library.internal.data.PersistedField;

public class CoreSession {

    @Persistable
    @PersistedField(name = "session_id")
    private final String id;
    @Persistable
    private final String uuid;
    @Persistable
    private final String os;
    @Persistable
    private final String device;
    @Persistable
    @PersistedField(name = "app_version")
    private final String appVersion;
    @Persistable
    @PersistedField(name = "sdk_version")
    private final String sdkVersion;
    @Persistable
    @PersistedField(name = "app_token")
    private final String appToken;
    @Persistable
    @PersistedField(name = "started_at")
    private final long startedAt;
    @Persistable
    private final long duration;
    @Persistable
    @PersistedField(name = "user_email", alternate = "email")
    private final String userEmail;
    @Persistable
    @PersistedField(name = "user_name", alternate = "name")
    private final String userName;
    @Persistable
    @PersistedField(name = "crash_reporting_enabled")
    private final boolean crashReportingEnabled;
    private final boolean usersPageEnabled;
    private final String productionUsage;

    public CoreSession(String id, String uuid, String os, String device, String appVersion, String sdkVersion,
                       String appToken, long startedAt, long duration, String userEmail, String userName,
                       boolean crashReportingEnabled, boolean usersPageEnabled, String productionUsage) {
        this.id = id;
        this.uuid = uuid;
        this.os = os;
        this.device = device;
        this.appVersion = appVersion;
        this.sdkVersion = sdkVersion;
        this.appToken = appToken;
        this.startedAt = startedAt;
        this.duration = duration;
        this.userEmail = userEmail;
        this.userName = userName;
        this.crashReportingEnabled = crashReportingEnabled;
        this.usersPageEnabled = usersPageEnabled;
        this.productionUsage = productionUsage;
    }

    public String getId() {
        return id;
    }

    public boolean isUsersPageEnabled() {
        return usersPageEnabled;
    }

    /** The production-usage JSON of the session, or null. */
    public String getProductionUsage() {
        return productionUsage;
    }
}
