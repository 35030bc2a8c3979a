/*
 * Constants for the venue table: its content URI under the base URI, MIME types from the venues
 * and venue suffixes, ordering by name, and an identity projection of twelve columns.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for venues.
 */
public final class VenueContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "venue"));
    public static final String contentType = String.format("%s.venues", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.venue", BaseContract.mimeTypeItem);
    /**
     * Rows sort by name ascending.
     */
    public static final String sortOrder = String.format("%s ASC", "name");
    /**
     * Each key maps to the same column name; the map rejects changes after class load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("venue_id", "venue_id");
        put("name", "name");
        put("description", "description");
        put("devices_count", "devices_count");
        put("cover_type", "cover_type");
        put("image_url", "image_url");
        put("manager_id", "manager_id");
        put("access", "access");
        // Coordinates here are lat and lng, whereas the device projection names them latitude and
        // longitude.
        put("lat", "lat");
        put("lng", "lng");
        put("status", "status");
    }});
}
