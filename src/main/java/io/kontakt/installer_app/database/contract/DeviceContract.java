/*
 * Constants for the device table and for a separate full-text search table, each with its own
 * content URI under the base URI. The MIME types, sort order and full projection belong to the
 * device table. ftsProjectionMap holds five columns, all of which also appear in projectionMap.
 * Table builds a WHERE fragment on the device_synchronized flag.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;
import android.provider.BaseColumns;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for devices.
 */
public final class DeviceContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "device"));

    /**
     * Fts devices
     */
    public static final Uri ftsContentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "fts_device_content"));

    public static final String contentType = String.format("%s.devices", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.device", BaseContract.mimeTypeItem);
    /**
     * Yields proximity_uuid, major, minor, name ASC. SQL sorts terms without a direction ascending
     * too, so all four keys ascend: rows with equal proximity_uuid and major order by minor, then
     * by name.
     */
    public static final String sortOrder = String.format("%s, %s, %s, %s ASC", "proximity_uuid", "major", "minor", "name");
    /**
     * Identity map over the device table's columns, read-only after class load.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("device_id", "device_id");
        put("proximity_uuid", "proximity_uuid");
        put("mac", "mac");
        put("major", "major");
        put("minor", "minor");
        put("tx_power", "tx_power");
        put("name", "name");
        put("alias", "alias");
        put("tags", "tags");
        put("rssi0m", "rssi0m");
        put("rssi1m", "rssi1m");
        put("device_interval", "device_interval");
        put("unique_id", "unique_id");
        put("venue_id", "venue_id");
        put("manager_id", "manager_id");
        put("instance_id", "instance_id");
        put("latitude", "latitude");
        put("longitude", "longitude");
        put("access", "access");
        put("url", "url");
        put("namespace", "namespace");
        put("actions_count", "actions_count");
        put("device_type", "device_type");
        put("device_profiles", "device_profiles");
        put("packets", "packets");
        put("firmware_version", "firmware_version");
        put("specification", "specification");
        put("model", "model");
        put("order_id", "order_id");
        put("sync_status", "sync_status");
        // This is the column that Table.synchronizedSelection filters on; sync_status and
        // location_sync_status are separate columns.
        put("device_synchronized", "device_synchronized");
        put("shuffled", "shuffled");
        put("secure_config", "secure_config");
        put("secure_config_response", "secure_config_response");
        put("secure_config_response_timestamp", "secure_config_response_timestamp");
        put("secure_proximity_uuid", "secure_proximity_uuid");
        put("secure_namespace", "secure_namespace");
        put("subscription", "subscription");
        put("ps_move_suspend_timeout", "ps_move_suspend_timeout");
        put("ps_light_sensor_threshold", "ps_light_sensor_threshold");
        put("ps_light_sensor_hysteresis", "ps_light_sensor_hysteresis");
        put("ps_light_sensor_sampling_interval", "ps_light_sensor_sampling_interval");
        put("ps_features", "ps_features");
        put("location_sync_status", "location_sync_status");
        put("temperature_offset", "temperature_offset");
    }});

    /**
     * Columns of the full-text search device table.
     */
    public static final Map<String, String> ftsProjectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("unique_id", "unique_id");
        put("proximity_uuid", "proximity_uuid");
        put("name", "name");
        put("alias", "alias");
        put("namespace", "namespace");
    }});

    /**
     * Implementing BaseColumns brings in the _ID and _COUNT constants; the only method here builds
     * selection text.
     */
    public static final class Table implements BaseColumns
    {
        /**
         * Inlines the flag as a literal, so the result needs no selectionArgs. For example, true
         * gives device_synchronized = 1 and false gives device_synchronized = 0.
         */
        public static String synchronizedSelection(boolean synchronized_)
        {
            return "device_synchronized = {arg0}".replace("{arg0}", String.valueOf(synchronized_ ? 1 : 0));
        }
    }
}
