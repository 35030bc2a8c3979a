package io.kontakt.installer_app.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.database.provider.AppContentProvider;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/**
 * What the database tests share: a fresh app database behind the app's content provider, databases
 * built at an older schema version, and a text snapshot of a schema.
 */
public final class TestDatabase {

    public static final String AUTHORITY = "io.kontakt.installer_app.provider.data";

    /** The migration scripts in order: entry i brings version i + 1 to version i + 2. */
    public static final int[] MIGRATIONS = {
            R.raw.survey_secure_config, R.raw.fts_migration, R.raw.log_schema,
            R.raw.add_model_field_to_device, R.raw.firmware_update, R.raw.mac_address_field,
            R.raw.interleave_packet_field, R.raw.power_saving, R.raw.saas, R.raw.beacon_pro,
            R.raw.config_with_secure_properties, R.raw.tags, R.raw.rssi_calibration,
            R.raw.add_order_id_field_to_device, R.raw.venue_with_lat_lng, R.raw.temp_offset,
            R.raw.arbitrary_secure_response};

    private TestDatabase() {
    }

    /**
     * Closes and forgets the process-wide helper, which would otherwise outlive the test's
     * application and keep its database.
     */
    public static void resetHelper() throws Exception {
        Field field = DatabaseHelper.class.getDeclaredField("instance");
        field.setAccessible(true);
        DatabaseHelper helper = (DatabaseHelper) field.get(null);
        if (helper != null) {
            helper.close();
        }
        field.set(null, null);
    }

    /** A new helper and the content provider registered under the app's authority. */
    public static AppContentProvider setUpProvider() throws Exception {
        resetHelper();
        return Robolectric.setupContentProvider(AppContentProvider.class, AUTHORITY);
    }

    /** Runs the version 1 schema and the scripts up to the given version on the database. */
    public static void buildVersion(Context context, SQLiteDatabase db, int version) {
        DatabaseSqlParser parser = new DatabaseSqlParser(context);
        run(parser, db, R.raw.kontakt_io_database);
        for (int v = 2; v <= version; v++) {
            run(parser, db, MIGRATIONS[v - 2]);
        }
    }

    private static void run(DatabaseSqlParser parser, SQLiteDatabase db, int script) {
        for (String statement : parser.readSqlStatements(script)) {
            db.execSQL(statement.trim());
        }
    }

    /** Every table, index and trigger with its columns (name, type), one per line, by name. */
    public static String schemaOf(SQLiteDatabase db) {
        StringBuilder schema = new StringBuilder();
        try (Cursor objects = db.rawQuery("SELECT type, name FROM sqlite_master"
                + " WHERE name NOT LIKE 'sqlite_%' AND name != 'android_metadata' ORDER BY name", null)) {
            while (objects.moveToNext()) {
                String type = objects.getString(0);
                String name = objects.getString(1);
                schema.append(type).append(' ').append(name);
                if ("table".equals(type)) {
                    try (Cursor columns = db.rawQuery("PRAGMA table_info(" + name + ")", null)) {
                        while (columns.moveToNext()) {
                            schema.append(' ').append(columns.getString(1)).append(':').append(columns.getString(2));
                        }
                    }
                }
                schema.append('\n');
            }
        }
        return schema.toString();
    }
}
