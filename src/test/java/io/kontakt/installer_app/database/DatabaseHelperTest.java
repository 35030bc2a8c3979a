/*
 * Checks that DatabaseHelper.getOrCreate gives a version 18 database whose schema equals one built
 * at version 1 and upgraded to 18 by SurveyManager. This holds both for a new database and for a
 * version 15 file, which is migrated with its rows kept. TestDatabase.resetHelper runs before and
 * after each test.
 */
package io.kontakt.installer_app.database;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.kontakt.installer_app.database.survey.SurveyManager;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        TestDatabase.resetHelper();
    }

    @After
    public void tearDown() throws Exception {
        TestDatabase.resetHelper();
    }

    private String freshSchema() {
        // An in-memory database, used only to build the reference schema and closed in the finally
        // block after schemaOf reads it.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TestDatabase.buildVersion(context, db, 1);
        try {
            new SurveyManager(new DatabaseSqlParser(context)).upgrade(db, 18);
            return TestDatabase.schemaOf(db);
        } finally {
            db.close();
        }
    }

    @Test
    public void newDatabaseIsCreatedAtVersion18() {
        SQLiteDatabase db = DatabaseHelper.getOrCreate(context).getWritableDatabase();

        assertEquals(18, db.getVersion());
        assertEquals(freshSchema(), TestDatabase.schemaOf(db));
    }

    @Test
    public void databaseOfAnOlderVersionIsMigratedWhenOpenedAndKeepsItsRows() {
        // The old database is written under the name getOrCreate opens, so opening the helper
        // finds it.
        File file = context.getDatabasePath("kontakt_io_database.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        TestDatabase.buildVersion(context, old, 15);
        ContentValues device = new ContentValues();
        device.put("unique_id", "abcd");
        device.put("order_id", "order-1");
        old.insert("device", null, device);
        // Version 15 is stored with the row in place, so the later open sees an older database.
        old.setVersion(15);
        old.close();

        SQLiteDatabase db = DatabaseHelper.getOrCreate(context).getWritableDatabase();

        assertEquals(18, db.getVersion());
        assertEquals(freshSchema(), TestDatabase.schemaOf(db));
        // The device row inserted at version 15 must survive the migration with its order_id.
        try (Cursor cursor = db.rawQuery("SELECT order_id FROM device WHERE unique_id = 'abcd'", null)) {
            cursor.moveToFirst();
            assertEquals("order-1", cursor.getString(0));
        }
    }
}
