// Stand-in for the bug-reporting SDK: an APM session as stored in apm_session_table.
package com.instabug.apm.cache.model;

import com.instabug.library.model.common.Session;

public class SessionEntry implements Session {

    private final String id;
    private final String coreId;
    private final String os;
    private final String appVersion;
    private final String uuid;
    private final long duration;
    private final long startTimestampMicros;
    private final long startNanoTime;
    private final int terminationCode;
    private final int syncStatus;

    /** syncStatus -1 leaves the stored status as it is when the entry is written back. */
    public SessionEntry(String id, String coreId, String os, String appVersion, String uuid, long duration,
                        long startTimestampMicros, long startNanoTime, int terminationCode, int syncStatus) {
        this.id = id;
        this.coreId = coreId;
        this.os = os;
        this.appVersion = appVersion;
        this.uuid = uuid;
        this.duration = duration;
        this.startTimestampMicros = startTimestampMicros;
        this.startNanoTime = startNanoTime;
        this.terminationCode = terminationCode;
        this.syncStatus = syncStatus;
    }

    @Override
    public String getId() {
        return id;
    }

    public String getCoreId() {
        return coreId;
    }

    @Override
    public String getOs() {
        return os;
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public long getStartTimestampMicros() {
        return startTimestampMicros;
    }

    @Override
    public long getStartNanoTime() {
        return startNanoTime;
    }

    public int getTerminationCode() {
        return terminationCode;
    }

    public int getSyncStatus() {
        return syncStatus;
    }
}
