// Stand-in for the bug-reporting SDK: ended UI traces in apm_ui_traces_table.
package com.instabug.apm.cache.handler.uitrace;

import android.content.ContentValues;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

public class UiTraceCache {

    private static final String TABLE = "apm_ui_traces_table";

    public long insertTrace(String sessionId, String name, String screenTitle, long startTimeMicros, long durationMicros, String stagesJson) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("name", name);
        values.put("screen_title", screenTitle);
        values.put("start_time", startTimeMicros);
        values.put("duration", durationMicros);
        values.put("stages", stagesJson);
        return DatabaseManager.getInstance().openDatabase().insert(TABLE, null, values);
    }

    public void clearAll() {
        DatabaseManager.getInstance().openDatabase().delete(TABLE, null, null);
    }

    /** Traces are written when they end, so none is left open to stop. */
    public void stop() {
    }

    /** Rows are written as traces end, so nothing is held back to sync. */
    public void sync() {
    }
}
