// Stand-in for the bug-reporting SDK: owns the stand-in's own SQLite database
// ("instabug_stand_in.db") and the tables the SDK parts keep their data in.
package com.instabug.library.internal.storage.cache.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.instabug.library.Instabug;

public class DatabaseManager {

    public static final String DATABASE_NAME = "instabug_stand_in.db";

    private static final String[] TABLES = {
            "CREATE TABLE IF NOT EXISTS session_table (session_id TEXT PRIMARY KEY, started_at INTEGER, duration INTEGER,"
                    + " user_attributes TEXT, user_events TEXT, user_attributes_keys TEXT, user_events_keys TEXT,"
                    + " user_email TEXT, user_name TEXT, uuid TEXT, app_token TEXT, os TEXT, device TEXT, sdk_version TEXT,"
                    + " app_version TEXT, crash_reporting_enabled INTEGER, sync_status INTEGER DEFAULT 0,"
                    + " users_page_enabled INTEGER, production_usage TEXT, stitched_session_lead INTEGER)",
            "CREATE TABLE IF NOT EXISTS experiments_table (experiment TEXT)",
            "CREATE TABLE IF NOT EXISTS user_attributes_table (key TEXT, value TEXT, uuid TEXT, uploaded INTEGER,"
                    + " type INTEGER, PRIMARY KEY (key, uuid))",
            "CREATE TABLE IF NOT EXISTS non_fatals_table (id INTEGER PRIMARY KEY AUTOINCREMENT, exception TEXT,"
                    + " message TEXT, stack_trace TEXT, reported_at INTEGER)",
            "CREATE TABLE IF NOT EXISTS bugs_table (id INTEGER PRIMARY KEY AUTOINCREMENT, message TEXT, state TEXT)",
            "CREATE TABLE IF NOT EXISTS feature_requests_table (id INTEGER PRIMARY KEY, json TEXT)",
            "CREATE TABLE IF NOT EXISTS apm_session_table (id INTEGER PRIMARY KEY AUTOINCREMENT, core_id TEXT, os TEXT,"
                    + " app_version TEXT, uuid TEXT, duration INTEGER, started_at INTEGER, start_nano INTEGER,"
                    + " termination_code INTEGER DEFAULT -1, sync_status INTEGER DEFAULT 0, launches_count INTEGER DEFAULT 0,"
                    + " state INTEGER DEFAULT 0, state_valid_until INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS apm_app_launch_table (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
                    + " type TEXT, screen_name TEXT, start_time INTEGER, duration INTEGER)",
            "CREATE TABLE IF NOT EXISTS apm_execution_traces_table (id INTEGER PRIMARY KEY, session_id TEXT, name TEXT,"
                    + " start_time INTEGER, duration INTEGER DEFAULT -1, ended_on_bg INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS apm_execution_traces_db_table (id INTEGER PRIMARY KEY, session_id TEXT, name TEXT,"
                    + " start_time INTEGER, duration INTEGER DEFAULT -1, ended_on_bg INTEGER DEFAULT 0)",
            "CREATE TABLE IF NOT EXISTS apm_ui_traces_table (id INTEGER PRIMARY KEY AUTOINCREMENT, session_id TEXT,"
                    + " name TEXT, screen_title TEXT, start_time INTEGER, duration INTEGER, stages TEXT)"
    };

    private static DatabaseManager instance;

    private final Context context;
    private final SQLiteOpenHelper helper;

    private DatabaseManager(Context context) {
        this.context = context;
        helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String sql : TABLES) db.execSQL(sql);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }

    /** One manager per application (a new application, as in each Robolectric test, gets a new one). */
    public static synchronized DatabaseManager getInstance() {
        Context context = Instabug.i();
        if (instance == null || instance.context != context) instance = new DatabaseManager(context);
        return instance;
    }

    public SQLiteDatabaseWrapper openDatabase() {
        return new SQLiteDatabaseWrapper(helper.getWritableDatabase());
    }
}
