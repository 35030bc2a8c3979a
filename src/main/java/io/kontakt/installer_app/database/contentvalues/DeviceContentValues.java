/*
 * Fluent builder of ContentValues for the device table. Factories start from a mapped Device, from
 * a Config's secure response or from nothing. Each put method adds columns and returns the same
 * builder, and the result is applied to one row matched by unique_id, either directly through
 * update or as a batch operation. Several putters skip null or non-positive input, so an update
 * then leaves those columns untouched.
 */
package io.kontakt.installer_app.database.contentvalues;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.location.Location;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;

import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.ContentMapper;
import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.database.contract.DeviceContract;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.List;

public class DeviceContentValues {

    private final ContentValues values;

    public DeviceContentValues() {
        values = new ContentValues();
    }

    public static DeviceContentValues fromDevice(Device device) {
        // Wraps the mapper's ContentValues object itself, so later put calls change that same map.
        ContentValues values = ContentMapper.toContentValues(device);
        return new DeviceContentValues(values);
    }

    public static DeviceContentValues fromDeviceSynchronized(Device device, boolean deviceSynchronized) {
        DeviceContentValues values = fromDevice(device);
        values.putDeviceSynchronized(deviceSynchronized);
        return values;
    }

    public static DeviceContentValues fromConfig(Config config) {
        // Sets only the secure response columns; other device columns stay absent, so an update
        // does not change them.
        DeviceContentValues values = new DeviceContentValues();
        values.putSecureConfigResponse(config.getSecureResponse());
        values.putSecureConfigResponseTimestamp(config.getSecureResponseTime());
        return values;
    }

    public static DeviceContentValues create() {
        return new DeviceContentValues();
    }

    public ContentProviderOperation buildInsertOperation() {
        return ContentProviderOperation.newInsert(DeviceContract.contentUri).withValues(values).build();
    }

    public ContentProviderOperation buildUpdateOperation(String uniqueId) {
        return ContentProviderOperation.newUpdate(DeviceContract.contentUri).withValues(values)
                .withSelection("unique_id =?", new String[]{uniqueId}).build();
    }

    public int update(ContentResolver resolver, String uniqueId) {
        // Returns the number of rows the provider reports as updated, which is zero when no row
        // has that unique id.
        return resolver.update(DeviceContract.contentUri, values,
                "unique_id =?", new String[]{uniqueId});
    }

    public DeviceContentValues putAlias(String alias) {
        // Null means the alias is left alone, not cleared.
        if (alias != null) values.put("alias", alias);
        return this;
    }

    public DeviceContentValues putDeviceSynchronized(boolean deviceSynchronized) {
        // Booleans are stored as 1 or 0.
        values.put("device_synchronized", Integer.valueOf(deviceSynchronized ? 1 : 0));
        return this;
    }

    public DeviceContentValues putFirmwareVersion(String firmwareVersion) {
        if (firmwareVersion == null) return this;
        values.put("firmware_version", firmwareVersion);
        return this;
    }

    public DeviceContentValues putLocation(Location location) {
        // The location must be non-null; both coordinates are written as doubles.
        values.put("latitude", Double.valueOf(location.getLatitude()));
        values.put("longitude", Double.valueOf(location.getLongitude()));
        return this;
    }

    public DeviceContentValues putLocationSyncStatus(LocationSyncStatus syncStatus) {
        // Stores the status's numeric value, not its name; a null status throws.
        values.put("location_sync_status", Integer.valueOf(syncStatus.getValue()));
        return this;
    }

    public DeviceContentValues putSecureConfigResponse(String secureResponse) {
        if (secureResponse != null)
            values.put("secure_config_response", secureResponse);
        return this;
    }

    public DeviceContentValues putSecureConfigResponseTimestamp(long timestamp) {
        // The full long value is stored; a timestamp of zero or below is not written.
        if (timestamp > 0)
            values.put("secure_config_response_timestamp", Long.valueOf(timestamp));
        return this;
    }

    public DeviceContentValues putSyncStatus(RestSyncStatus restSyncStatus) {
        values.put("sync_status", Integer.valueOf(restSyncStatus.getValue()));
        return this;
    }

    public DeviceContentValues putTags(List<String> tags) {
        if (tags != null) {
            // ContentMapperUtil encodes the list into a single string; a null list leaves the
            // column untouched.
            String tagsRaw = ContentMapperUtil.fromStrings(tags);
            values.put("tags", tagsRaw);
        }
        return this;
    }

    /**
     * fromDevice uses this constructor to adopt an existing map instead of a fresh one.
     */
    private DeviceContentValues(ContentValues values) {
        this.values = values;
    }
}
