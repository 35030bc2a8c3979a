/*
 * Constants for the profile table: its content URI under the base URI, MIME types from the
 * profiles and profile suffixes, a two-key sort order and an identity projection of six columns.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for profiles.
 */
public final class ProfileContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "profile"));
    public static final String contentType = String.format("%s.profiles", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.profile", BaseContract.mimeTypeItem);
    /**
     * Yields name, description ASC: rows sort by name, then ties by description, both ascending
     * since SQL defaults to ascending.
     */
    public static final String sortOrder = String.format("%s, %s ASC", "name", "description");
    /**
     * Identity map, read-only after class load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("proximity_uuid", "proximity_uuid");
        put("device_interval", "device_interval");
        put("tx_power", "tx_power");
        put("name", "name");
        put("description", "description");
    }});
}
