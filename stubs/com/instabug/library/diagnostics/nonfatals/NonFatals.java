// Stand-in for the bug-reporting SDK: records non-fatal errors in the stand-in database
// (non_fatals_table) and logs them.
package com.instabug.library.diagnostics.nonfatals;

import android.content.ContentValues;
import android.util.Log;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

public class NonFatals {

    public static void reportNonFatal(Throwable throwable, String message) {
        try {
            Log.w("IBG-NonFatals", message, throwable);
        } catch (RuntimeException ignored) {
            // no Android log outside a device or Robolectric
        }
        try {
            ContentValues values = new ContentValues();
            values.put("exception", throwable == null ? null : throwable.getClass().getName());
            values.put("message", message);
            values.put("stack_trace", throwable == null ? null : Log.getStackTraceString(throwable));
            values.put("reported_at", System.currentTimeMillis());
            DatabaseManager.getInstance().openDatabase().insert("non_fatals_table", null, values);
        } catch (RuntimeException ignored) {
            // a failed record must not turn a non-fatal into a crash
        }
    }
}
