/*
 * Saves Config records into the arbitrary secure response table through the app's ContentResolver,
 * as an upsert keyed by the config's unique id. save first calls exists, which queries for a row
 * with a matching unique_id, then calls update when one is found and insert otherwise. Both paths
 * build the row with ArbitrarySecureResponseContentValues.fromConfig.
 */
package io.kontakt.installer_app.database.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.contentvalues.ArbitrarySecureResponseContentValues;
import io.kontakt.installer_app.database.contract.ArbitrarySecureResponseContract;

public class ArbitrarySecureConfigRepositoryImpl implements ArbitrarySecureConfigRepository {

    private static final String TAG = ArbitrarySecureConfigRepositoryImpl.class.getSimpleName();
    private static final Uri CONTENT_URI = ArbitrarySecureResponseContract.contentUri;

    private final ContentResolver contentResolver;

    public ArbitrarySecureConfigRepositoryImpl(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Returns true when at least one row matches, and a null cursor counts as no match. The cursor
     * is closed in finally, so it is released even when the query throws.
     */
    private boolean exists(String configUniqueId) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI,
                    null,   // all columns
                    // equals predicate
                    "unique_id =?",
                    new String[]{configUniqueId},
                    null    // no particular sort order
            );

            return cursor != null && cursor.getCount() != 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private void insert(Config config) {
        // The boolean result is only logged, so a failed insert does not reach the caller.
        boolean insertResult = ArbitrarySecureResponseContentValues.fromConfig(config).insert(contentResolver);
        Log.d(TAG, "Insert of arbitrary secure response config successful: " + insertResult);
    }

    private void update(Config config) {
        // The row is matched on the config's unique id, and the updated row count is only logged.
        int rowsUpdated = ArbitrarySecureResponseContentValues.fromConfig(config).update(contentResolver, config.getUniqueId());
        Log.d(TAG, "Updated: " + rowsUpdated + " rows of arbitrary secure response config");
    }

    @Override
    public void save(Config config) {
        // Example: a config whose unique id already has a row is updated in place; one without a
        // row gets a new row.
        if (exists(config.getUniqueId())) {
            update(config);
        } else {
            insert(config);
        }
    }
}
