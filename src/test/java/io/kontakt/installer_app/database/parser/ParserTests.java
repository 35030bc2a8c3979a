package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.MatrixCursor;

/** What the parser tests share: a one-row cursor holding what a parser wrote. */
final class ParserTests {

    private ParserTests() {
    }

    /** A cursor on one row whose columns are exactly the given values' keys. */
    static MatrixCursor cursorOf(ContentValues values) {
        String[] columns = values.keySet().toArray(new String[0]);
        Object[] row = new Object[columns.length];
        for (int i = 0; i < columns.length; i++) {
            row[i] = values.get(columns[i]);
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(row);
        cursor.moveToFirst();
        return cursor;
    }
}
