/*
 * Tests SurveyManager's schema migrations on in-memory SQLite databases. TestDatabase.buildVersion
 * creates the schema of a given version, upgrade or migrate runs the scripts up to a target
 * version, and schemaOf renders the result as text so schemas can be compared. The fresh schema,
 * built as version 1 and then upgraded to 18, is the reference that every older version must reach
 * exactly.
 */
package io.kontakt.installer_app.database.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import io.kontakt.installer_app.database.DatabaseSqlParser;
import io.kontakt.installer_app.database.TestDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SurveyManagerTest {

    private Context context;
    private SurveyManager surveyManager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        surveyManager = new SurveyManager(new DatabaseSqlParser(context));
    }

    /** What DatabaseHelper.onCreate builds: the version 1 schema brought up to version 18. */
    private SQLiteDatabase freshDatabase() {
        // create(null) opens an in-memory database, so nothing is written to disk and the database
        // is discarded when it is closed.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TestDatabase.buildVersion(context, db, 1);
        surveyManager.upgrade(db, 18);
        return db;
    }

    private String freshSchema() {
        SQLiteDatabase db = freshDatabase();
        try {
            // The finally block closes the database even if schemaOf throws; the returned string
            // does not depend on the database staying open.
            return TestDatabase.schemaOf(db);
        } finally {
            db.close();
        }
    }

    @Test
    public void freshDatabaseHasTheTablesAndColumnsOfEveryVersion() {
        String schema = freshSchema();

        // The checks look for column entries in "name:TYPE" form, table names followed by a space,
        // and a trigger. Each comes from a different version step, so a step left out shows up
        // here, and the whole schema is printed as the failure message.
        assertTrue(schema, schema.contains(" order_id:TEXT"));
        assertTrue(schema, schema.contains(" temperature_offset:INTEGER"));
        assertTrue(schema, schema.contains("table arbitrary_secure_response "));
        assertTrue(schema, schema.contains("table log_event "));
        assertTrue(schema, schema.contains("trigger device_fts_update"));
    }

    @Test
    public void everyOlderVersionMigratesToTheFreshSchema() {
        String fresh = freshSchema();

        // Versions 1 through 17 each start from their own built schema; 18 is left out because it
        // is the target.
        for (int version = 1; version < 18; version++) {
            SQLiteDatabase db = SQLiteDatabase.create(null);
            TestDatabase.buildVersion(context, db, version);

            surveyManager.migrate(db, version, 18);

            // Comparing the whole schema text also catches extra or differently typed columns, not
            // only missing ones.
            assertEquals("migrated from version " + version, fresh, TestDatabase.schemaOf(db));
            db.close();
        }
    }

    @Test
    public void aTargetVersionWithoutScriptsFails() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        TestDatabase.buildVersion(context, db, 17);
        try {
            // Migrating from 17 to 19 asks for one step past the last script, and the test expects
            // an IllegalStateException rather than a quiet stop at 18.
            surveyManager.migrate(db, 17, 19);
            fail("version 19 has no script");
        } catch (IllegalStateException expected) {
            // The scripts up to 18 ran before the check.
            assertTrue(TestDatabase.schemaOf(db).contains("table arbitrary_secure_response "));
        } finally {
            db.close();
        }
    }
}
