// Stand-in for the bug-reporting SDK: app launches per session in apm_app_launch_table.
package com.instabug.apm.cache.handler.applaunch;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.apm.cache.model.AppLaunchEntry;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class AppLaunchCache {

    private static final String TABLE = "apm_app_launch_table";

    private SQLiteDatabaseWrapper db() {
        return DatabaseManager.getInstance().openDatabase();
    }

    /** Launches of the session that started at or after the given time (ms). */
    public int countLaunches(String sessionId, long since) {
        try (Cursor c = db().query(TABLE, new String[]{"COUNT(*)"}, "session_id = ? AND start_time >= ?",
                new String[]{sessionId, String.valueOf(since)}, null, null, null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public void clearAll() {
        db().delete(TABLE, null, null);
    }

    public void clearSession(String sessionId) {
        db().delete(TABLE, "session_id = ?", new String[]{sessionId});
    }

    public void deleteLaunchesBefore(long time) {
        db().delete(TABLE, "start_time < ?", new String[]{String.valueOf(time)});
    }

    public List<AppLaunchEntry> getAppLaunches(String sessionId) {
        List<AppLaunchEntry> launches = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, "session_id = ?", new String[]{sessionId}, null, null, "id")) {
            while (c.moveToNext()) {
                launches.add(new AppLaunchEntry(c.getString(c.getColumnIndexOrThrow("type")),
                        c.getString(c.getColumnIndexOrThrow("screen_name")),
                        c.getLong(c.getColumnIndexOrThrow("start_time")),
                        c.getLong(c.getColumnIndexOrThrow("duration"))));
            }
        }
        return launches;
    }

    /** Row id, or -1 when the insert failed. */
    public long insertAppLaunch(String sessionId, AppLaunchEntry entry) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("type", entry.getType());
        values.put("screen_name", entry.getScreenName());
        values.put("start_time", entry.getStartTime());
        values.put("duration", entry.getDuration());
        return db().insert(TABLE, null, values);
    }
}
