// Stand-in for the bug-reporting SDK: reports a data migration that could not finish.
package com.instabug.library.internal.storage.cache.dbv2.migration;

public class MigrationInterruptedException extends Exception {

    public MigrationInterruptedException(String message) {
        super(message);
    }
}
