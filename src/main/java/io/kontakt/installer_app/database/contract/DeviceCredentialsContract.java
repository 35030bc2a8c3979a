/*
 * Constants for the device_credentials table: its content URI, MIME types built from the
 * credentialscollection and credentials suffixes, ordering by device_unique_id, and a four-column
 * identity projection.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for device credentials.
 */
public final class DeviceCredentialsContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "device_credentials"));
    public static final String contentType = String.format("%s.credentialscollection", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.credentials", BaseContract.mimeTypeItem);
    public static final String sortOrder = String.format("%s ASC", "device_unique_id");
    /**
     * Each key maps to the same column name, and the map rejects changes after class load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("device_unique_id", "device_unique_id");
        put("password", "password");
        put("master_password", "master_password");
    }});
}
