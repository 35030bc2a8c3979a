/*
 * Reads and writes session rows in the "session_table" SQLite table through DatabaseManager, and
 * tracks each row's upload state in the sync_status column. markSessionsReadyForSync moves rows
 * from 0 to 1, getSessionsReadyForSync reads the rows at 1, and markSessionAsSynced sets a row to
 * 2. The save and uuid writes are wrapped in Completables, so they run only when subscribed. Each
 * method that touches the database opens it itself and closes it in a finally block.
 */
package com.instabug.library.session;

import android.content.ContentValues;
import android.database.Cursor;

import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.model.session.SessionLocalEntity;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.util.InstabugSDKLogger;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class SessionLocalDataSource {

    /**
     * The insert and any fallback update run inside one transaction. Nothing is written until the
     * returned Completable is subscribed to.
     */
    public Completable saveSession(final SessionLocalEntity sessionLocalEntity) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                ContentValues values = SessionMapper.toContentValues(sessionLocalEntity);

                DatabaseManager databaseManager = DatabaseManager.getInstance();
                SQLiteDatabaseWrapper db = databaseManager.openDatabase();
                try {
                    db.beginTransaction();
                    long result = db.insert("session_table", null, values);
                    // Android's insert returns -1 when the row could not be inserted. In that case
                    // the same values are written over the row whose session_id matches this
                    // entity's id, so saving an already stored session updates it instead.
                    if (result == -1) {
                        db.update("session_table", values, "session_id = ? ", new String[]{String.valueOf(sessionLocalEntity.getId())});
                    }
                    // Only a transaction marked successful is committed by endTransaction. If
                    // insert or update throws, the work is rolled back and the exception leaves
                    // subscribe before onComplete is reached.
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }

                emitter.onComplete();
            }
        });
    }

    /**
     * Deletes immediately, without a transaction, unlike the deferred writes. An id with no
     * matching row deletes nothing.
     */
    public void deleteSession(final String sessionId) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabaseWrapper db = databaseManager.openDatabase();
        try {
            db.delete("session_table", "session_id = ? ",
                    new String[]{sessionId});
        } finally {
            db.close();
        }
    }


    /**
     * Each id is deleted by a separate call that opens and closes the database on its own. An
     * empty list does nothing.
     */
    public void deleteSessions(List<String> sessionIds) {
        for (String sessionId : sessionIds) {
            deleteSession(sessionId);
        }
    }

    /**
     * Marks each id separately and returns this data source, so another call can be chained after
     * it.
     */
    public SessionLocalDataSource markSessionsAsSynced(List<String> syncedSessionIds) {
        for (String sessionId : syncedSessionIds) {
            markSessionAsSynced(sessionId);
        }

        return this;
    }

    /**
     * Matches rows on the uuid column, not on session_id. Every row whose uuid equals sessionUuid
     * gets the new uuid; for example, all rows with uuid "a" become "b" when called with ("a",
     * "b").
     */
    public Completable updateSessionUuid(final String sessionUuid, final String uuid) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(CompletableEmitter emitter) {
                DatabaseManager databaseManager = DatabaseManager.getInstance();
                SQLiteDatabaseWrapper db = databaseManager.openDatabase();
                ContentValues values = new ContentValues();
                values.put("uuid", uuid);

                String[] whereArgs = new String[]{sessionUuid};

                try {
                    db.beginTransaction();
                    db.update("session_table", values, "uuid = ? ", whereArgs);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    db.close();
                }

                emitter.onComplete();
            }
        });
    }

    /**
     * Promotes every row at status 0 to status 1 in one transaction. Sessions saved after this
     * call stay at 0 until the next call, so a sync reads only the rows promoted before it.
     */
    public void markSessionsReadyForSync() {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabaseWrapper db = databaseManager.openDatabase();
        ContentValues values = new ContentValues();
        values.put("sync_status", 1);

        try {
            db.beginTransaction();
            // Rows already at 1 or 2 are not touched by this update.
            db.update("session_table", values, "sync_status = ? ", new String[]{String.valueOf(0)});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /**
     * Copies every listed column of each row at status 1 into a ContentValues and maps it with
     * SessionMapper.toLocalEntity. If any exception is thrown, it is logged and reported as a
     * non-fatal instead of being rethrown. The caller then gets the entities collected before the
     * failure, which may be none.
     */
    public List<SessionLocalEntity> getSessionsReadyForSync() {
        List<SessionLocalEntity> sessionLocalEntities = new ArrayList<>();
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabaseWrapper db = databaseManager.openDatabase();

        Cursor cursor = null;

        try {
            cursor = db.query(
                    "session_table",
                    null,
                    "sync_status =? ",
                    new String[]{String.valueOf(1)},
                    null,
                    null,
                    null
            );
            // moveToFirst returns false when no row matches, so the loop is skipped and an empty
            // list is returned.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("session_id", cursor.getString(cursor.getColumnIndex("session_id")));
                    contentValues.put("started_at", cursor.getLong(cursor.getColumnIndex("started_at")));
                    contentValues.put("duration", cursor.getLong(cursor.getColumnIndex("duration")));
                    contentValues.put("user_attributes", cursor.getString(cursor.getColumnIndex("user_attributes")));
                    contentValues.put("user_events", cursor.getString(cursor.getColumnIndex("user_events")));
                    contentValues.put("user_attributes_keys", cursor.getString(cursor.getColumnIndex("user_attributes_keys")));
                    contentValues.put("user_events_keys", cursor.getString(cursor.getColumnIndex("user_events_keys")));
                    contentValues.put("user_email", cursor.getString(cursor.getColumnIndex("user_email")));
                    contentValues.put("user_name", cursor.getString(cursor.getColumnIndex("user_name")));
                    contentValues.put("uuid", cursor.getString(cursor.getColumnIndex("uuid")));
                    contentValues.put("app_token", cursor.getString(cursor.getColumnIndex("app_token")));
                    contentValues.put("os", cursor.getString(cursor.getColumnIndex("os")));
                    contentValues.put("device", cursor.getString(cursor.getColumnIndex("device")));
                    contentValues.put("sdk_version", cursor.getString(cursor.getColumnIndex("sdk_version")));
                    contentValues.put("app_version", cursor.getString(cursor.getColumnIndex("app_version")));
                    contentValues.put("crash_reporting_enabled", cursor.getInt(cursor.getColumnIndex("crash_reporting_enabled")));
                    contentValues.put("sync_status", cursor.getInt(cursor.getColumnIndex("sync_status")));
                    contentValues.put("users_page_enabled", cursor.getInt(cursor.getColumnIndex("users_page_enabled")));
                    contentValues.put("production_usage", cursor.getString(cursor.getColumnIndex("production_usage")));
                    contentValues.put("stitched_session_lead", cursor.getInt(cursor.getColumnIndex("stitched_session_lead")));

                    sessionLocalEntities.add(SessionMapper.toLocalEntity(contentValues));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            final String message = "Retrieve ready for sync sessions failed: ";
            InstabugSDKLogger.d("SessionsLocalDataSource", message, e);
            NonFatals.reportNonFatal(e, message + e.getMessage());
        } finally {
            // The cursor is closed before the database, and only if the query produced one.
            if (cursor != null) {
                cursor.close();
            }

            db.close();
        }

        return sessionLocalEntities;
    }

    /**
     * Sets a single row to status 2 without a transaction. An id with no matching row changes
     * nothing.
     */
    public void markSessionAsSynced(String sessionId) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        SQLiteDatabaseWrapper db = databaseManager.openDatabase();

        ContentValues values = new ContentValues();
        values.put("sync_status", 2);
        try {
            db.update("session_table",
                    values,
                    "session_id = ? ",
                    new String[]{sessionId});
        } finally {
            db.close();
        }
    }

}
