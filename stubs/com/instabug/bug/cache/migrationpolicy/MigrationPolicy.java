// Stand-in for the bug-reporting SDK: what to do when the bugs' data migration fails.
package com.instabug.bug.cache.migrationpolicy;

public interface MigrationPolicy {
    void onMigrationFailed();
}
