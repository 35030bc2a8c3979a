/*
 * Maps a Firmware object onto ContentValues, one column per field, for storing firmware entries.
 * fromFirmware calls every putter in turn, and getValues hands out the live map. Empty or null
 * description and valid versions are skipped. Booleans become 1 or 0, the device type becomes its
 * enum name and the list of device ids is joined by commas.
 */
package io.kontakt.installer_app.database.contentvalues;

import android.content.ContentValues;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Firmware;

import java.util.List;
import java.util.UUID;

public class FirmwareContentValues {

    private ContentValues values = new ContentValues();

    public static FirmwareContentValues fromFirmware(Firmware firmware) {
        return new FirmwareContentValues()
                .putDeviceType(firmware.getDeviceType())
                .putFirmwareId(firmware.getId())
                .putName(firmware.getName())
                .putDescription(firmware.getDescription())
                .putValidVersions(firmware.getValidVersions())
                .putImportant(firmware.isImportant())
                .putScheduled(firmware.isScheduled())
                .putOptional(firmware.isOptional())
                .putDeviceUniqueIds(firmware.getDeviceUniqueIds())
                .putUrl(firmware.getFileUrl());
    }

    public ContentValues getValues() {
        // Returns the internal map itself, so the caller sees later puts and its own changes reach
        // this builder.
        return values;
    }

    public FirmwareContentValues putDescription(String description) {
        // Both null and empty descriptions are skipped.
        if (!TextUtils.isEmpty(description)) {
            values.put("description", description);
        }
        return this;
    }

    public FirmwareContentValues putDeviceType(DeviceType deviceType) {
        if (deviceType != null) {
            values.put("device_type", deviceType.name());
        }
        return this;
    }

    public FirmwareContentValues putDeviceUniqueIds(List<String> uniqueIds) {
        if (uniqueIds != null) {
            // Example: the list a, b becomes the text a,b; an empty list stores an empty string.
            final String rawUniqueIds = TextUtils.join(",", uniqueIds);
            values.put("device_unique_id", rawUniqueIds);
        }
        return this;

    }

    public FirmwareContentValues putFirmwareId(UUID firmwareId) {
        // The id must not be null, because toString is called on it.
        values.put("firmware_id", firmwareId.toString());
        return this;
    }

    public FirmwareContentValues putImportant(boolean important) {
        values.put("important", Integer.valueOf(important ? 1 : 0));
        return this;
    }

    public FirmwareContentValues putName(String name) {
        // Stored even when null, unlike description and valid versions.
        values.put("name", name);
        return this;
    }

    public FirmwareContentValues putOptional(boolean optional) {
        values.put("optional", Integer.valueOf(optional ? 1 : 0));
        return this;
    }

    public FirmwareContentValues putScheduled(boolean scheduled) {
        values.put("scheduled", Integer.valueOf(scheduled ? 1 : 0));
        return this;
    }

    public FirmwareContentValues putUrl(String url) {
        values.put("url", url);
        return this;
    }

    public FirmwareContentValues putValidVersions(String validVersions) {
        if (!TextUtils.isEmpty(validVersions)) {
            values.put("valid_versions", validVersions);
        }
        return this;
    }
}
