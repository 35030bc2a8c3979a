/*
 * Builds a Loader over the device content URI, projecting six device columns and filtering with
 * DeviceContract.Table.synchronizedSelection(false).
 */
package io.kontakt.installer_app.bulk.domain.cursor;

import android.content.Context;
import android.database.Cursor;

import androidx.loader.content.Loader;

import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.database.loader.CursorLoader;

public class BulkCursorLoader {

    /**
     * QueueQualifierImpl looks up unique_id, model and firmware_version by these exact names.
     */
    private static String[] defaultColumns() {
        return new String[]{
                "_id",
                "name",
                "unique_id",
                "device_profiles",
                "model",
                "firmware_version"
        };
    }

    private static String tableSelection() {
        return DeviceContract.Table.synchronizedSelection(false);
    }

    public Loader<Cursor> createLoader(Context context) {
        return new CursorLoader.Builder(context)
                .setUri(DeviceContract.contentUri)
                .setProjection(defaultColumns())
                .setSelection(tableSelection())
                .build();
    }
}
