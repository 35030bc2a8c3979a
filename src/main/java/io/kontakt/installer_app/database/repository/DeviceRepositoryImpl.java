/*
 * Reads DeviceWrapper rows from the device content provider and maps them with
 * ContentMapper.cursorToDeviceWrapper. getByUniqueId looks up one row by unique_id, while
 * findSyncNeeded goes through queryDevices with a selection on location_sync_status. Every query
 * closes its cursor in a finally block.
 */
package io.kontakt.installer_app.database.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.contract.DeviceContract;

import java.util.ArrayList;
import java.util.List;

public class DeviceRepositoryImpl implements DeviceRepository {

    private static final Uri CONTENT_URI = DeviceContract.contentUri;

    private final ContentResolver contentResolver;

    public DeviceRepositoryImpl(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    /**
     * Shared list query: the selection and its arguments go straight to the resolver, with all
     * columns and no sort order. A null cursor or zero rows gives a new empty list, so this never
     * returns null.
     */
    private List<DeviceWrapper> queryDevices(String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI,
                    null,   // all columns
                    selection,
                    selectionArgs,
                    null    // no particular sort order
            );

            if (cursor == null || cursor.getCount() == 0) {
                return new ArrayList<>();
            } else {
                return ContentMapper.readList(cursor, ContentMapper.cursorToDeviceWrapper);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public DeviceWrapper getByUniqueId(String deviceUniqueId) {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI,
                    null,   // all columns
                    // equals predicate
                    "unique_id =?",
                    new String[]{deviceUniqueId},
                    null    // no particular sort order
            );

            // Returns null when no row matches or when the resolver returns no cursor.
            if (cursor != null && cursor.getCount() != 0) {
                return ContentMapper.readSingle(cursor, ContentMapper.cursorToDeviceWrapper);
            }

            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    @Override
    public List<DeviceWrapper> findSyncNeeded() {
        // Selects devices whose location_sync_status equals the numeric value of
        // LocationSyncStatus.SYNC_NEEDED. The value is turned into a String because selection
        // arguments are strings.
        return queryDevices("location_sync_status =?", new String[]{
                String.valueOf(LocationSyncStatus.SYNC_NEEDED.getValue())
        });
    }
}
