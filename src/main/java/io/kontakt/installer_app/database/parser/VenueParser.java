/*
 * Flattens a Venue into ContentValues for the venue table, storing UUIDs as strings, the
 * coordinates as the strings the model holds, and the access value in whatever form
 * ContentMapperUtil.fromAccess returns.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;

import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.Venue;

import io.kontakt.installer_app.database.ContentMapperUtil;

import java.util.UUID;

public class VenueParser {

    public ContentValues toContentValues(Venue venue) {
        ContentValues cv = new ContentValues();
        UUID uuid = venue.getId();
        String name = venue.getName();
        String description = venue.getDescription();
        int deviceCount = venue.getDevicesCount();
        String coverType = venue.getCoverType();
        String imageUrl = venue.getImageUrl();
        UUID managerId = venue.getManagerId();
        Access access = venue.getAccess();
        String lat = venue.getLatitude();
        String lng = venue.getLongitude();

        // The venue id is dereferenced without a null check, so the venue must carry an id,
        // whereas a null manager id is written as SQL NULL.
        cv.put("venue_id", uuid.toString());
        cv.put("name", name);
        cv.put("description", description);
        cv.put("devices_count", deviceCount);
        cv.put("cover_type", coverType);
        cv.put("image_url", imageUrl);
        cv.put("manager_id", managerId == null ? null : managerId.toString());
        cv.put("access", ContentMapperUtil.fromAccess(access));
        cv.put("lat", lat);
        cv.put("lng", lng);


        return cv;
    }

}
