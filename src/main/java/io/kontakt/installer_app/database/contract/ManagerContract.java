/*
 * Constants for the manager table: its content URI under the base URI, directory and item MIME
 * types from the managers and manager suffixes, ordering by email, and an identity projection of
 * eleven columns.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for managers.
 */
public final class ManagerContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "manager"));
    public static final String contentType = String.format("%s.managers", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.manager", BaseContract.mimeTypeItem);
    /**
     * Rows sort by email ascending.
     */
    public static final String sortOrder = String.format("%s ASC", "email");
    /**
     * Each key maps to the same column name; the map is read-only after class load, so extra
     * entries must be added in this initializer.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("manager_id", "manager_id");
        put("company_id", "company_id");
        put("email", "email");
        put("unique_id", "unique_id");
        put("supervisor_id", "supervisor_id");
        put("devices_count", "devices_count");
        put("first_name", "first_name");
        put("is_user", "is_user");
        put("last_name", "last_name");
        put("role",  "role");
    }});
}
