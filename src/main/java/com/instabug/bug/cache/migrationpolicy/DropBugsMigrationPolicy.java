/*
 * Handles a failed move of bugs to the encrypted database by deleting every cached bug, then
 * logging the failure and reporting it as a non-fatal. The cache is taken from the service locator
 * at construction, so it stays fixed for the object's life.
 */
package com.instabug.bug.cache.migrationpolicy;

import android.content.ContentValues;

import com.instabug.bug.cache.BugsCache;
import com.instabug.bug.di.BugServiceLocator;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;
import com.instabug.library.util.InstabugSDKLogger;

public class DropBugsMigrationPolicy implements MigrationPolicy {

    private final Exception cause;

    private BugsCache<ContentValues> cache;

    public DropBugsMigrationPolicy(Exception cause) {
        this.cause = cause;
        cache = BugServiceLocator.getBugsCache();
    }


    @Override
    public void onMigrationFailed() {
        // remove all bugs
        cache.deleteAll();

        String errorMessage = "Failed to migrate bugs to encrypted DB, dropping them.";
        InstabugSDKLogger.d(
                "InterTableMigration",
                errorMessage,
                cause
        );
        // report error as a non-fatal.
        MigrationInterruptedException parent = new MigrationInterruptedException(cause.getMessage());
        // The wrapper exception gets only the cause's message; the cause object itself reaches
        // only the debug log.
        NonFatals.reportNonFatal(parent, errorMessage);
    }
}
