/*
 * Maps Firmware records to and from a database row. Writing is delegated to FirmwareContentValues.
 * Reading takes each column from the cursor's current row, turning the device type name into an
 * enum, flags equal to 1 into booleans and a comma-separated list of device ids into a list of
 * strings.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Firmware;

import io.kontakt.installer_app.database.contentvalues.FirmwareContentValues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class FirmwareParser {

    public ContentValues toContentValues(Firmware firmware) {

        return FirmwareContentValues.fromFirmware(firmware).getValues();
    }

    /**
     * Unlike the other parsers in this package, no column index is checked for -1 here, so the
     * projection must include all ten columns. firmware_id must hold UUID text, or UUID.fromString
     * throws.
     */
    public Firmware parseFirmware(Cursor cursor) {

        final int columnDeviceType = cursor.getColumnIndex("device_type");
        final int columnId = cursor.getColumnIndex("firmware_id");
        final int columnName = cursor.getColumnIndex("name");
        final int columnDescription = cursor.getColumnIndex("description");
        final int columnValidVersions = cursor.getColumnIndex("valid_versions");
        final int columnImportant = cursor.getColumnIndex("important");
        final int columnScheduled = cursor.getColumnIndex("scheduled");
        final int columnOptional = cursor.getColumnIndex("optional");
        final int columnDeviceUIds = cursor.getColumnIndex("device_unique_id");
        final int columnUrl = cursor.getColumnIndex("url");

        String deviceTypeStr = cursor.getString(columnDeviceType);
        // Null or empty text gives no device type. Any other text must match a DeviceType constant
        // name exactly, or valueOf throws IllegalArgumentException.
        DeviceType deviceType = TextUtils.isEmpty(deviceTypeStr) ? null : DeviceType.valueOf(deviceTypeStr);
        // Only exactly 1 means true, so 0 or 2 both read as false.
        boolean important = cursor.getInt(columnImportant) == 1;
        boolean scheduled = cursor.getInt(columnScheduled) == 1;
        boolean optional = cursor.getInt(columnOptional) == 1;
        String deviceUids = cursor.getString(columnDeviceUIds);

        // With no ids the list stays empty but can still be changed. For "a1,b2" the split gives
        // ["a1", "b2"], which is copied into an ArrayList because the list from Arrays.asList
        // cannot grow.
        List<String> deviceUnitIds = new ArrayList<>();
        if (!TextUtils.isEmpty(deviceUids)) {
            String[] split = TextUtils.split(deviceUids, ",");
            deviceUnitIds = new ArrayList<>(Arrays.asList(split));
        }

        return new Firmware.Builder()
                .deviceType(deviceType)
                .id(UUID.fromString(cursor.getString(columnId)))
                .name(cursor.getString(columnName))
                .description(cursor.getString(columnDescription))
                .validVersions(cursor.getString(columnValidVersions))
                .important(important)
                .scheduled(scheduled)
                .optional(optional)
                .devices(deviceUnitIds)
                .fileUrl(cursor.getString(columnUrl))
                .build();
    }

}
