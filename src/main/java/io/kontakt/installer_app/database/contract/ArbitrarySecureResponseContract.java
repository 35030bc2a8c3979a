/*
 * Constants for the arbitrary_secure_response table: its content URI, directory and item MIME
 * types, default sort order and column projection. Each is built once, at class load, from the
 * shared prefixes in BaseContract.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ArbitrarySecureResponseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "arbitrary_secure_response"));
    public static final String contentType = String.format("%s.arbitrarysecureresponses", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.arbitrarysecureresponse", BaseContract.mimeTypeItem);
    /**
     * Oldest response first: rows sort by secure_response_time ascending.
     */
    public static final String sortOrder = String.format("%s ASC", "secure_response_time");
    /**
     * Identity map of four columns, each key naming the same column; it is read-only after class
     * load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("unique_id", "unique_id");
        put("secure_response", "secure_response");
        put("secure_response_time", "secure_response_time");
    }});

}
