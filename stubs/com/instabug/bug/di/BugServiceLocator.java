// Stand-in for the bug-reporting SDK: the bug plugin's service locator; its bugs cache is
// bugs_table of the stand-in database.
package com.instabug.bug.di;

import android.content.ContentValues;

import com.instabug.bug.cache.BugsCache;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;

public class BugServiceLocator {

    private static final BugsCache<ContentValues> BUGS_CACHE =
            () -> DatabaseManager.getInstance().openDatabase().delete("bugs_table", null, null);

    public static BugsCache<ContentValues> getBugsCache() {
        return BUGS_CACHE;
    }
}
