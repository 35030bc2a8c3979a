// Stand-in for the bug-reporting SDK: writes user attributes to user_attributes_table.
package com.instabug.library.internal.storage.cache.db.userAttribute;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.instabug.library.model.h;

import java.util.List;

public class UserAttributesDbHelper {

    /** Inserts the attributes, replacing any with the same key and user, in one transaction. */
    public static void h(List<h> attributes) {
        SQLiteDatabaseWrapper db = DatabaseManager.getInstance().openDatabase();
        db.beginTransaction();
        try {
            for (h attribute : attributes) {
                ContentValues values = new ContentValues();
                values.put("key", attribute.getKey());
                values.put("value", attribute.getValue());
                values.put("uuid", attribute.getUuid());
                values.put("uploaded", attribute.isUploaded() ? 1 : 0);
                values.put("type", attribute.getType());
                db.delete("user_attributes_table", "key = ? AND uuid IS ?", new String[]{attribute.getKey(), attribute.getUuid()});
                db.insert("user_attributes_table", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
    }
}
