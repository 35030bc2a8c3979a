/*
 * Loads all Firmware rows from the firmware content provider, with no selection and no sort order,
 * and maps each row with ContentMapper.cursorToFirmware.
 */
package io.kontakt.installer_app.database.repository;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.contract.FirmwareContract;

import java.util.ArrayList;
import java.util.List;

public class FirmwareRepositoryImpl implements FirmwareRepository {

    private static final Uri CONTENT_URI = FirmwareContract.contentUri;

    private final ContentResolver contentResolver;

    public FirmwareRepositoryImpl(Context context) {
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public List<Firmware> getAll() {
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(CONTENT_URI,
                    null, // all columns
                    null, // get all
                    null, // no selection args
                    null // no sort order needed
            );

            // Only a null cursor is turned straight into an empty list; a cursor with zero rows
            // still goes through readList. The cursor is closed in finally either way.
            if (cursor != null) {
                return ContentMapper.readList(cursor, ContentMapper.cursorToFirmware);
            } else {
                return new ArrayList<>();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
