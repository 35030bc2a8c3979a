/*
 * Handles a failed bugs encryption migration by turning bugs encryption off in the bug settings,
 * then logging the failure with its cause and reporting it as a non-fatal. Unlike the dropping
 * policy, it deletes no stored bugs.
 */
package com.instabug.bug.cache.migrationpolicy;

import com.instabug.bug.settings.BugSettings;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException;
import com.instabug.library.util.InstabugSDKLogger;

public class SelfMigrationPolicy implements MigrationPolicy {

    private final Exception cause;

    public SelfMigrationPolicy(Exception cause) {
        this.cause = cause;
    }

    @Override
    public void onMigrationFailed() {
        // disable bugs cache encryption
        BugSettings.getInstance().setBugsEncryptionEnabled(false);
        String errorMessage = "Failed to migrate bugs encryption state";

        InstabugSDKLogger.d(
                "SelfMigration",
                errorMessage,
                cause
        );
        // report error as a non-fatal.
        MigrationInterruptedException parent = new MigrationInterruptedException(cause.getMessage());
        // Only the cause's message is carried into the reported exception, not the cause object.
        NonFatals.reportNonFatal(parent, errorMessage);
    }
}
