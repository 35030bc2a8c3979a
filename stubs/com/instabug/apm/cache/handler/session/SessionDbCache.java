// Stand-in for the bug-reporting SDK: APM sessions in apm_session_table (id is the row id).
package com.instabug.apm.cache.handler.session;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.model.SessionEntry;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.model.common.Session;

import java.util.ArrayList;
import java.util.List;

public class SessionDbCache implements SessionCache {

    private static final String TABLE = "apm_session_table";

    private SQLiteDatabaseWrapper db() {
        return DatabaseManager.getInstance().openDatabase();
    }

    private static SessionEntry read(Cursor c) {
        return new SessionEntry(String.valueOf(c.getLong(c.getColumnIndexOrThrow("id"))),
                c.getString(c.getColumnIndexOrThrow("core_id")),
                c.getString(c.getColumnIndexOrThrow("os")),
                c.getString(c.getColumnIndexOrThrow("app_version")),
                c.getString(c.getColumnIndexOrThrow("uuid")),
                c.getLong(c.getColumnIndexOrThrow("duration")),
                c.getLong(c.getColumnIndexOrThrow("started_at")),
                c.getLong(c.getColumnIndexOrThrow("start_nano")),
                c.getInt(c.getColumnIndexOrThrow("termination_code")),
                c.getInt(c.getColumnIndexOrThrow("sync_status")));
    }

    private List<SessionEntry> select(String where, String[] args, String orderBy, String limit) {
        List<SessionEntry> sessions = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, where, args, null, null, limit == null ? orderBy : orderBy + " LIMIT " + limit)) {
            while (c.moveToNext()) sessions.add(read(c));
        }
        return sessions;
    }

    /** Stores a new APM session for the core session; null when it can't be stored. */
    public SessionEntry createSession(Session session) {
        ContentValues values = new ContentValues();
        values.put("core_id", session.getId());
        values.put("os", session.getOs());
        values.put("app_version", session.getAppVersion());
        values.put("uuid", session.getUuid());
        values.put("duration", 0L);
        values.put("started_at", session.getStartTimestampMicros());
        values.put("start_nano", session.getStartNanoTime());
        long id = db().insert(TABLE, null, values);
        if (id == -1) return null;
        return new SessionEntry(String.valueOf(id), session.getId(), session.getOs(), session.getAppVersion(),
                session.getUuid(), 0L, session.getStartTimestampMicros(), session.getStartNanoTime(), -1, 0);
    }

    /** The session stored just before that one, or null. */
    public SessionEntry getPreviousSession(String sessionId) {
        List<SessionEntry> previous = select("id < ?", new String[]{sessionId}, "id DESC", "1");
        return previous.isEmpty() ? null : previous.get(0);
    }

    public List<SessionEntry> getAllSessions() {
        return select(null, null, "id", null);
    }

    public SessionEntry getSessionById(String sessionId) {
        List<SessionEntry> found = select("id = ?", new String[]{sessionId}, "id", null);
        return found.isEmpty() ? null : found.get(0);
    }

    public void updateSessionsStatus(List<String> sessionIds, int status) {
        ContentValues values = new ContentValues();
        values.put("sync_status", status);
        SQLiteDatabaseWrapper db = db();
        for (String id : sessionIds) db.update(TABLE, values, "id = ?", new String[]{id});
    }

    public void deleteSessionsWithStatus(int status) {
        db().delete(TABLE, "sync_status = ?", new String[]{String.valueOf(status)});
    }

    public void updateSessionState(String sessionId, long state, int validUntil) {
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("state_valid_until", validUntil);
        db().update(TABLE, values, "id = ?", new String[]{sessionId});
    }

    /** Writes back duration and termination code (and the sync status unless it is -1). */
    public void updateSession(SessionEntry session) {
        ContentValues values = new ContentValues();
        values.put("duration", session.getDuration());
        values.put("termination_code", session.getTerminationCode());
        if (session.getSyncStatus() != -1) values.put("sync_status", session.getSyncStatus());
        db().update(TABLE, values, "id = ?", new String[]{session.getId()});
    }

    @Override
    public void clear() {
        db().delete(TABLE, null, null);
    }

    @Override
    public void incrementLaunchCount(String sessionId, int by) {
        try (Cursor c = db().query(TABLE, new String[]{"launches_count"}, "id = ?", new String[]{sessionId}, null, null, null)) {
            int current = c.moveToFirst() ? c.getInt(0) : 0;
            setLaunchCount(sessionId, current + by);
        }
    }

    @Override
    public void setLaunchCount(String sessionId, int count) {
        ContentValues values = new ContentValues();
        values.put("launches_count", count);
        db().update(TABLE, values, "id = ?", new String[]{sessionId});
    }

    @Override
    public void reset() {
        ContentValues values = new ContentValues();
        values.put("launches_count", 0);
        db().update(TABLE, values, null, null);
    }

    @Override
    public void clearAll() {
        reset();
    }
}
