// Stand-in for the bug-reporting SDK: execution traces of the sessions, in apm_execution_traces_table.
package com.instabug.apm.cache.handler.executiontraces;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.model.ExecutionTraceEntry;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class ExecutionTraceCache {

    static final String TABLE = "apm_execution_traces_table";

    private final String table;

    public ExecutionTraceCache() {
        this(TABLE);
    }

    ExecutionTraceCache(String table) {
        this.table = table;
    }

    SQLiteDatabaseWrapper db() {
        return DatabaseManager.getInstance().openDatabase();
    }

    public void clearAll() {
        db().delete(table, null, null);
    }

    public void clear() {
        clearAll();
    }

    public List<ExecutionTraceEntry> getTraces(String sessionId) {
        List<ExecutionTraceEntry> traces = new ArrayList<>();
        try (Cursor c = db().query(table, null, "session_id = ?", new String[]{sessionId}, null, null, "id")) {
            while (c.moveToNext()) {
                traces.add(new ExecutionTraceEntry(c.getLong(c.getColumnIndexOrThrow("id")),
                        c.getString(c.getColumnIndexOrThrow("name")),
                        c.getLong(c.getColumnIndexOrThrow("start_time")),
                        c.getLong(c.getColumnIndexOrThrow("duration"))));
            }
        }
        return traces;
    }

    public List<ExecutionTraceEntry> getTracesForSession(String sessionId) {
        return getTraces(sessionId);
    }

    public boolean containsTrace(long traceId) {
        try (Cursor c = db().query(table, new String[]{"id"}, "id = ?", new String[]{String.valueOf(traceId)}, null, null, null)) {
            return c.moveToFirst();
        }
    }

    /** Rows updated (0 or 1). */
    public int updateTraceDuration(long traceId, long duration, boolean endedInBackground) {
        ContentValues values = new ContentValues();
        values.put("duration", duration);
        values.put("ended_on_bg", endedInBackground ? 1 : 0);
        return db().update(table, values, "id = ?", new String[]{String.valueOf(traceId)});
    }
}
