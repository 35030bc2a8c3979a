/*
 * Brings the SQLite schema up to date by running SQL scripts from raw resources, one script per
 * schema version from 2 to 18. migrate starts at the stored version and walks upward. For each
 * step, getSurveyResource picks the raw script for the target version, DatabaseSqlParser splits it
 * into statements, and executeStatements runs them in order. upgrade is the entry point for a
 * database at version 1. After the walk, the version reached must equal the requested one, or an
 * IllegalStateException is thrown.
 */
package io.kontakt.installer_app.database.survey;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import io.kontakt.installer_app.R;
import io.kontakt.installer_app.database.DatabaseSqlParser;

public class SurveyManager {

    private static final String TAG = SurveyManager.class.getSimpleName();

    private final DatabaseSqlParser parser;

    public SurveyManager(DatabaseSqlParser parser) {
        this.parser = parser;
    }

    /**
     * Statements run one at a time in array order, with surrounding whitespace trimmed. An
     * exception from execSQL propagates and skips the remaining statements.
     */
    private void executeStatements(String[] statements, SQLiteDatabase db) {
        for (String statement : statements) {
            db.execSQL(statement.trim());
        }
    }

    /**
     * Maps a target schema version to the raw script that produces it; for example, 18 maps to
     * arbitrary_secure_response. Version 1 has no script, and any value outside 2 to 18 throws
     * UnsupportedOperationException.
     */
    private int getSurveyResource(int version) {
        switch (version) {
            case 2:
                return R.raw.survey_secure_config;
            case 3:
                return R.raw.fts_migration;
            case 4:
                return R.raw.log_schema;
            case 5:
                return R.raw.add_model_field_to_device;
            case 6:
                return R.raw.firmware_update;
            case 7:
                return R.raw.mac_address_field;
            case 8:
                return R.raw.interleave_packet_field;
            case 9:
                return R.raw.power_saving;
            case 10:
                return R.raw.saas;
            case 11:
                return R.raw.beacon_pro;
            case 12:
                return R.raw.config_with_secure_properties;
            case 13:
                return R.raw.tags;
            case 14:
                return R.raw.rssi_calibration;
            case 15:
                return R.raw.add_order_id_field_to_device;
            case 16:
                return R.raw.venue_with_lat_lng;
            case 17:
                return R.raw.temp_offset;
            case 18:
                return R.raw.arbitrary_secure_response;
            default:
                throw new UnsupportedOperationException("Not supported survey");
        }
    }

    /**
     * Treats the database as version 1, so all seventeen scripts from version 2 to 18 run, and
     * newVersion must be 18 or the final check throws.
     */
    public void upgrade(SQLiteDatabase db, int newVersion) {
        migrate(db, 1, newVersion);
    }

    public void migrate(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "Upgrading database from version: " + oldVersion);

        // Incremented before each script, so the case for version n runs the script for version n
        // plus one.
        int currentVersion = oldVersion;

        // Since there is no break statement in any part of switch clause,
        // this code will apply all missing migrations in order.

        switch (oldVersion) {
            // Example: an oldVersion of 16 enters here at case 16 and runs the version 17 script.
            // It then falls into case 17, runs the version 18 script and ends at 18. An oldVersion
            // outside 1 to 17 matches no case and runs nothing.
            case 1:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 2:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 3:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 4:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 5:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 6:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 7:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 8:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 9:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 10:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 11:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 12:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 13:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 14:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 15:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 16:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
            case 17:
                currentVersion++;
                executeStatements(parser.readSqlStatements(getSurveyResource(currentVersion)), db);
        }

        Log.d(TAG, "After upgrading database version = " + currentVersion +
                " finalVersion = " + (currentVersion == newVersion));

        // The walk always continues up to version 18, so a newVersion below 18 also fails here
        // after its scripts have run. Scripts already executed are not undone by this method.
        if (currentVersion != newVersion) {
            throw new IllegalStateException("Survey has not been valid");
        }
    }
}
