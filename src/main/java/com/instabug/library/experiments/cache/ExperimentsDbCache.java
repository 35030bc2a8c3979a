/*
 * Reads every row of experiments_table and returns the experiment column of each as a list. The
 * database comes from the locator's DatabaseManager and is closed on each return path. The cursor
 * is closed after reading and again in the finally block. A null cursor, or any exception or
 * OutOfMemoryError, yields null. Failures are also logged and reported through NonFatals.
 */
package com.instabug.library.experiments.cache;

import android.database.Cursor;

import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.experiments.di.ExperimentsLocator;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.util.InstabugSDKLogger;

import java.util.ArrayList;
import java.util.List;

public class ExperimentsDbCache implements ExperimentsCache {
    @Override
    public List<String> getExperiments() {
        Cursor cursor = null;
        try {
            SQLiteDatabaseWrapper database = ExperimentsLocator.getDatabaseManager().openDatabase();

            try {
                cursor = database.query("experiments_table", null, null, null, null, null, null);
                if (cursor != null) {
                    List<String> experiments = new ArrayList<>();
                    // An empty table skips the loop and returns an empty list rather than null.
                    if (cursor.moveToFirst()) {
                        do {
                            String experiment = cursor.getString(cursor.getColumnIndex("experiment"));
                            experiments.add(experiment);
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                    database.close();
                    return experiments;
                } else {
                    database.close();
                    return null;
                }
            } catch (Exception | OutOfMemoryError e) {
                InstabugSDKLogger.c(e, "Error while getting experiments: " + e.getMessage());
                NonFatals.reportNonFatal(e, "Error while getting experiments: " + e.getMessage());
                database.close();
                return null;
            }
        }
        finally {
        // Runs on every path, including after a return from the try block.
        if (cursor != null) {
            cursor.close();
        }
      }
    }
}
