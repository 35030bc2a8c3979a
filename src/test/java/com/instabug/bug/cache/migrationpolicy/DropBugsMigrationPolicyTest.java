/*
 * Checks, under Robolectric with a plain Application, that DropBugsMigrationPolicy's failure
 * handling empties bugs_table and records exactly one non-fatal. Rows are written through
 * DatabaseManager. The counts and the newest non-fatal are read through a separate read-only
 * SQLiteDatabase, opened by path on the same database file.
 */
package com.instabug.bug.cache.migrationpolicy;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DropBugsMigrationPolicyTest {

    /**
     * Opening through DatabaseManager first lets the read-only handle below find the file by path.
     * The table name is concatenated into the SQL, so callers pass only fixed, known table names.
     */
    static long count(String table) {
        DatabaseManager.getInstance().openDatabase();
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseManager.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getLong(0);
        } finally {
            db.close();
        }
    }

    /**
     * Returns the exception and message columns of the non-fatal with the highest id, joined by a
     * bar. With no row the read after moveToFirst throws, so it is only called once a non-fatal
     * exists.
     */
    static String lastNonFatalMessage() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(
                RuntimeEnvironment.getApplication().getDatabasePath(DatabaseManager.DATABASE_NAME).getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT exception, message FROM non_fatals_table ORDER BY id DESC LIMIT 1", null)) {
            c.moveToFirst();
            return c.getString(0) + "|" + c.getString(1);
        } finally {
            db.close();
        }
    }

    @Test
    public void failureDropsAllBugsAndReportsNonFatal() {
        // One row per state value, to show that the drop removes rows whatever their state.
        for (String state : new String[]{"migrated", "pending"}) {
            ContentValues v = new ContentValues();
            v.put("message", "bug");
            v.put("state", state);
            DatabaseManager.getInstance().openDatabase().insert("bugs_table", null, v);
        }
        assertEquals(2, count("bugs_table"));

        // The exception passed in is not the one recorded: the assertion below expects
        // MigrationInterruptedException in the exception column.
        new DropBugsMigrationPolicy(new IllegalStateException("x")).onMigrationFailed();

        assertEquals(0, count("bugs_table"));
        assertEquals(1, count("non_fatals_table"));
        assertEquals("com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException"
                + "|Failed to migrate bugs to encrypted DB, dropping them.", lastNonFatalMessage());
    }
}
