/*
 * Builds ContentProvider batch operations that delete, insert and update rows. For inserts and
 * updates, ContentMapper turns any model object into the row values.
 */
package io.kontakt.installer_app.sync;

import android.content.ContentProviderOperation;
import android.net.Uri;

import io.kontakt.installer_app.database.ContentMapper;

public final class SyncUtils {

    public static ContentProviderOperation newDeleteOperation(Uri contentUri, String selection, String[] selectionArgs) {
        return ContentProviderOperation.newDelete(contentUri)
                .withSelection(selection, selectionArgs)
                .build();
    }

    /**
     * The value object is converted by ContentMapper, so every mapped field of the model becomes a
     * column in the inserted row.
     */
    public static <T> ContentProviderOperation newInsertOperation(Uri contentUri, T value) {
        return ContentProviderOperation
                .newInsert(contentUri).withValues(ContentMapper.toContentValues(value)).build();
    }

    /**
     * Updates use the same selection-with-arguments form as deletes, so callers pass a placeholder
     * selection such as "unique_id =?" together with the matching id.
     */
    public static <T> ContentProviderOperation newUpdateOperation(Uri contentUri, T value,
                                                               String selection, String[] selectionArgs) {
        return ContentProviderOperation
                .newUpdate(contentUri).withSelection(selection, selectionArgs)
                .withValues(ContentMapper.toContentValues(value)).build();
    }

}
