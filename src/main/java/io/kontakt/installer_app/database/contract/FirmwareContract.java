/*
 * Constants for the firmware table: its content URI under the base URI, directory and item MIME
 * types from the firmwares and firmware suffixes, a name-based sort order and an identity
 * projection of eleven columns.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for firmwares.
 */
public final class FirmwareContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "firmware"));
    public static final String contentType = String.format("%s.firmwares", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.firmware", BaseContract.mimeTypeItem);
    /**
     * Rows sort by name ascending; ties keep whatever order the database yields.
     */
    public static final String sortOrder = String.format("%s ASC", "name");
    /**
     * Identity map, so every projected column keeps its own name; it is unmodifiable after class
     * load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("device_type", "device_type");
        put("firmware_id", "firmware_id");
        put("name", "name");
        put("description", "description");
        put("url", "url");
        put("valid_versions", "valid_versions");
        put("important", "important");
        put("scheduled", "scheduled");
        put("optional", "optional");
        put("device_unique_id", "device_unique_id");
    }});
}
