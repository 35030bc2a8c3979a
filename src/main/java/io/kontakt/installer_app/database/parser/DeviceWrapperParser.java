/*
 * Stores and restores a DeviceWrapper, which is a Device plus sync bookkeeping, as a database row.
 * Reading reuses DeviceParser for every device column on the same cursor row, then adds the REST
 * sync status, the location sync status and the enabled flag. Writing builds its own set of
 * columns instead of calling DeviceParser.toContentValues. It adds the sync and secure-config
 * columns, but leaves out model, secure proximity, shuffled, secure namespace, subscription, order
 * id, power saving and temperature offset.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Venue;

import io.kontakt.installer_app.common.model.DeviceWrapper;
import io.kontakt.installer_app.common.model.LocationSyncStatus;
import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.sync.model.RestSyncStatus;

import java.util.UUID;

public class DeviceWrapperParser {

    /**
     * DeviceParser has no fields, so this single instance serves every call.
     */
    private DeviceParser deviceParser = new DeviceParser();

    /**
     * The device id, the manager id and the config are dereferenced directly, so all three must be
     * non-null, and so must both sync status objects.
     */
    public ContentValues toContentValues(DeviceWrapper deviceWrapper) {

        ContentValues values = new ContentValues();
        Device device = deviceWrapper.getDevice();
        Config config = device.getConfig();
        Venue venue = device.getVenue();
        UUID proximity = config.getProximity();
        String deviceType = ContentMapperUtil.fromDeviceType(device.getDeviceType());
        String deviceProfiles = ContentMapperUtil.fromDeviceProfiles(config.getProfiles());
        String packets = ContentMapperUtil.fromPacketTypes(config.getPackets());
        String access = ContentMapperUtil.fromAccess(device.getAccess());
        String specification = ContentMapperUtil.fromSpecification(device.getSpecification());
        String rssi0m = ContentMapperUtil.fromIntegers(config.getRssi0m());
        String rssi1m = ContentMapperUtil.fromIntegers(config.getRssi1m());
        String tags = ContentMapperUtil.fromStrings(device.getTags());

        values.put("device_id", device.getId().toString());
        values.put("proximity_uuid", proximity != null ? proximity.toString() : null);
        values.put("mac", device.getMac());
        values.put("major", config.getMajor());
        values.put("minor", config.getMinor());
        values.put("tx_power", config.getTxPower());
        values.put("rssi0m", rssi0m);
        values.put("rssi1m", rssi1m);
        // Unlike DeviceParser, a null name is written as NULL, not "-".
        values.put("name", config.getName());
        values.put("alias", device.getAlias());
        values.put("tags", tags);
        values.put("device_interval", config.getInterval());
        values.put("unique_id", device.getUniqueId());
        // With no venue the key is left out entirely, so an update keeps the stored venue_id
        // instead of clearing it.
        if (venue != null) values.put("venue_id", venue.getId().toString());
        values.put("manager_id", device.getManagerId().toString());
        values.put("instance_id", config.getInstanceId());
        values.put("latitude", device.getLatitude());
        values.put("longitude", device.getLongitude());
        values.put("access", access);
        values.put("url", config.getUrl());
        values.put("namespace", config.getNamespace());
        values.put("actions_count", device.getActionsCount());
        values.put("device_type", deviceType);
        values.put("device_profiles", deviceProfiles);
        values.put("packets", packets);
        values.put("firmware_version", device.getFirmware());
        values.put("specification", specification);
        // Both statuses are stored as their integer values, and parseDeviceWrapper turns them back
        // through fromValue.
        values.put("sync_status", deviceWrapper.getRestSyncStatus().getValue());
        values.put("location_sync_status", deviceWrapper.getLocationSyncStatus().getValue());
        // Stored as 1 or 0; the cursor's int is handed back to the builder as it is.
        values.put("device_synchronized", deviceWrapper.isEnabled() ? 1 : 0);
        values.put("secure_config", config.getSecureRequest());
        values.put("secure_config_response", config.getSecureResponse());
        values.put("secure_config_response_timestamp", config.getSecureResponseTime());

        return values;
    }

    /**
     * When a sync column is missing, -1 is passed to fromValue, and the status types decide what
     * that value maps to. A missing device_synchronized column counts as enabled, through the
     * fallback value 1.
     */
    public DeviceWrapper parseDeviceWrapper(Cursor cursor) {

        int columnSyncStatus = cursor.getColumnIndex("sync_status");
        int columnLocationSyncPending = cursor.getColumnIndex("location_sync_status");
        int columnDeviceSynchronized = cursor.getColumnIndex("device_synchronized");

        final Device device = deviceParser.parseDevice(cursor);
        return new DeviceWrapper.Builder()
                .setDevice(device)
                .setRestSyncStatus(RestSyncStatus.fromValue(columnSyncStatus != -1 ? cursor.getInt(columnSyncStatus) : -1))
                .setLocationSyncStatus(LocationSyncStatus.fromValue(columnLocationSyncPending != -1 ? cursor.getInt(columnLocationSyncPending) : -1))
                .setEnabled(columnDeviceSynchronized != -1 ? cursor.getInt(columnDeviceSynchronized) : 1)
                .build();
    }
}
