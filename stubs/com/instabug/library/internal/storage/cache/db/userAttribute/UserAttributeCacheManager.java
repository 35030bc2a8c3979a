// Stand-in for the bug-reporting SDK: removes cached user attributes (user_attributes_table).
package com.instabug.library.internal.storage.cache.db.userAttribute;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;

public class UserAttributeCacheManager {

    /** Deletes the attributes of that type. */
    public static void a(int type) {
        DatabaseManager.getInstance().openDatabase().delete("user_attributes_table", "type = ?", new String[]{String.valueOf(type)});
    }
}
