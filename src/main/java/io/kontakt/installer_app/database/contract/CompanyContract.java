/*
 * Constants for the company table. contentUri appends company to the base URI, and the two MIME
 * types add plural and singular suffixes to the shared prefixes. Rows sort by name, and
 * projectionMap lists six columns.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for companies.
 */
public final class CompanyContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "company"));
    public static final String contentType = String.format("%s.companies", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.company", BaseContract.mimeTypeItem);
    public static final String sortOrder = String.format("%s ASC", "name");
    /**
     * Identity map, each key naming the same column. Because it is wrapped as unmodifiable, any
     * put by callers throws UnsupportedOperationException.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("company_id", "company_id");
        put("country_code", "country_code");
        put("name", "name");
        put("unique_id", "unique_id");
        put("subscription", "subscription");
    }});
}
