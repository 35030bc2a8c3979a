package io.kontakt.installer_app.common.delegates;

import android.database.Cursor;

/**
 * Carries the bulk loader's cursor to the presenter. The cursor may be null, which means the
 * loader was reset and no device is eligible.
 */
public class BulkCursorDelegate {

    private final Cursor cursor;

    public BulkCursorDelegate(Cursor cursor) {
        this.cursor = cursor;
    }

    public Cursor getCursor() {
        return cursor;
    }
}
