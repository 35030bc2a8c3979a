/*
 * Collects a config's secure response, its time and its unique id into ContentValues. Writes them
 * to the secure response table by insert or update, or as a batched delete keyed on unique_id.
 */
package io.kontakt.installer_app.database.contentvalues;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Config;

import io.kontakt.installer_app.database.contract.ArbitrarySecureResponseContract;

public class ArbitrarySecureResponseContentValues {

    private final ContentValues values = new ContentValues();

    /**
     * The only public way to fill the values; the package-private putters below can otherwise be
     * reached only from this package.
     */
    public static ArbitrarySecureResponseContentValues fromConfig(Config config) {
        return new ArbitrarySecureResponseContentValues()
                .putSecureResponse(config)
                .putUniqueId(config)
                .putSecureResponseTime(config);
    }

    public boolean insert(ContentResolver resolver) {
        // True when the resolver returns a row URI; a null from the provider counts as failure.
        return resolver.insert(ArbitrarySecureResponseContract.contentUri, values) != null;
    }

    public ContentProviderOperation buildDeleteOperation() {
        return ContentProviderOperation.newDelete(ArbitrarySecureResponseContract.contentUri)
                .withSelection("unique_id =?",
                        new String[]{values.getAsString("unique_id")})
                .build();
    }

    public int update(ContentResolver resolver, String uniqueId) {
        // Matches the id passed in, not the stored unique_id, so the two can differ.
        return resolver.update(ArbitrarySecureResponseContract.contentUri, values,
                "unique_id =?", new String[]{uniqueId});
    }

    ArbitrarySecureResponseContentValues putSecureResponse(Config config) {
        values.put("secure_response", config.getSecureResponse());
        return this;
    }

    ArbitrarySecureResponseContentValues putSecureResponseTime(Config config) {
        // Stored as a long even when zero, unlike DeviceContentValues, which skips times that are
        // not positive.
        values.put("secure_response_time", Long.valueOf(config.getSecureResponseTime()));
        return this;
    }

    ArbitrarySecureResponseContentValues putUniqueId(Config config) {
        values.put("unique_id", config.getUniqueId());
        return this;
    }
}
