// Stand-in for the bug-reporting SDK: a stored session, the columns of its session_table row.
package com.instabug.library.model.session;

import android.content.ContentValues;

public class SessionLocalEntity {

    private final ContentValues values;

    public SessionLocalEntity(ContentValues values) {
        this.values = new ContentValues(values);
    }

    /** The session_id column. */
    public String getId() {
        return values.getAsString("session_id");
    }

    public ContentValues getValues() {
        return new ContentValues(values);
    }
}
