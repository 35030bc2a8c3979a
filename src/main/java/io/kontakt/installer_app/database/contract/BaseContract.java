/*
 * Shared prefixes from which each contract builds its content URI and MIME types. Interface fields
 * are implicitly public, static and final.
 */
package io.kontakt.installer_app.database.contract;

import android.content.ContentResolver;

/**
 * Basis contract for all models.
 */
public interface BaseContract
{
    /**
     * Directory and item types differ only in the platform prefix, vnd.android.cursor.dir or
     * vnd.android.cursor.item.
     */
    String mimeTypeDir = String.format("%s/vnd.com.kontakt.app.provider", ContentResolver.CURSOR_DIR_BASE_TYPE);
    String mimeTypeItem = String.format("%s/vnd.com.kontakt.app.provider", ContentResolver.CURSOR_ITEM_BASE_TYPE);
    String baseUri = String.format("content://%s", "io.kontakt.installer_app.provider.data");
}
