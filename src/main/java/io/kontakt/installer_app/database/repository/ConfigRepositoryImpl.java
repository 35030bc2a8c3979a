/*
 * Reads a Config from the config content provider by unique id. It queries all columns with the id
 * as a bound argument and maps the row with ContentMapper.cursorToConfig.
 */
package io.kontakt.installer_app.database.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.contract.ConfigContract;

public class ConfigRepositoryImpl implements ConfigRepository {

    private static final Uri CONTENT_URI = ConfigContract.contentUri;

    private final ContentResolver contentResolver;

    public ConfigRepositoryImpl(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public Config getByUniqueId(String configUniqueId) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI,
                    null,   // all columns
                    // equals predicate
                    "unique_id =?",
                    new String[]{configUniqueId},
                    null    // no particular sort order
            );

            // A null cursor or zero rows gives null, so callers must handle a missing config. The
            // cursor is closed in finally on every path.
            if (cursor != null && cursor.getCount() != 0) {
                return ContentMapper.readSingle(cursor, ContentMapper.cursorToConfig);
            }

            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
