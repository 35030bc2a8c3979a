/*
 * Checks that SelfMigrationPolicy's failure handling turns bugs encryption off in the instabug_bug
 * preferences and records one non-fatal. It reuses DropBugsMigrationPolicyTest's database readers.
 */
package com.instabug.bug.cache.migrationpolicy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SelfMigrationPolicyTest {

    @Test
    public void failureDisablesEncryptionAndReportsNonFatal() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("instabug_bug", Context.MODE_PRIVATE);
        // The flag is stored as true and read back with a default of true, so the assertion passes
        // only if false was actually written.
        prefs.edit().putBoolean("bugs_encryption_enabled", true).commit();

        new SelfMigrationPolicy(new IllegalStateException("x")).onMigrationFailed();

        assertFalse(prefs.getBoolean("bugs_encryption_enabled", true));
        // count runs first and opens the database through DatabaseManager before
        // lastNonFatalMessage reads it by path.
        assertEquals(1, DropBugsMigrationPolicyTest.count("non_fatals_table"));
        assertEquals("com.instabug.library.internal.storage.cache.dbv2.migration.MigrationInterruptedException"
                + "|Failed to migrate bugs encryption state", DropBugsMigrationPolicyTest.lastNonFatalMessage());
    }
}
