/*
 * Constants for the config table: its content URI under the base URI, directory and item MIME
 * types built from the configurations and configuration suffixes, a sort order and a projection of
 * its columns. The map is built once through an anonymous HashMap subclass and then frozen, so
 * every caller sees the same entries.
 */
package io.kontakt.installer_app.database.contract;

import android.net.Uri;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Contract for configurations.
 */
public final class ConfigContract implements BaseContract
{
    public static final Uri contentUri = Uri.parse(String.format("%s/%s", BaseContract.baseUri, "config"));
    public static final String contentType = String.format("%s.configurations", BaseContract.mimeTypeDir);
    public static final String contentItemType = String.format("%s.configuration", BaseContract.mimeTypeItem);
    /**
     * Only major is ordered, so rows with equal major come back in whatever order the database
     * yields.
     */
    public static final String sortOrder = String.format("%s ASC", "major");
    /**
     * Each entry maps a column name to itself. A column added to this table needs its own put here
     * to appear in the map.
     */
    public static final Map<String, String> projectionMap = Collections.unmodifiableMap(new HashMap<String, String>()
    {{
        put("_id", "_id");
        put("config_id", "config_id");
        put("unique_id", "unique_id");
        put("proximity_uuid", "proximity_uuid");
        put("major", "major");
        put("minor", "minor");
        put("tx_power", "tx_power");
        put("rssi0m", "rssi0m");
        put("rssi1m", "rssi1m");
        put("device_interval", "device_interval");
        put("namespace", "namespace");
        put("url", "url");
        put("instance_id", "instance_id");
        put("device_profiles", "device_profiles");
        put("packets", "packets");
        put("shuffled", "shuffled");
        // secure_response and secure_response_time use the same names as the columns in
        // ArbitrarySecureResponseContract's projection.
        put("secure_request", "secure_request");
        put("secure_response", "secure_response");
        put("secure_response_time", "secure_response_time");
        put("ps_move_suspend_timeout", "ps_move_suspend_timeout");
        put("ps_light_sensor_threshold", "ps_light_sensor_threshold");
        put("ps_light_sensor_hysteresis", "ps_light_sensor_hysteresis");
        put("ps_light_sensor_sampling_interval", "ps_light_sensor_sampling_interval");
        put("ps_features", "ps_features");
        put("temperature_offset", "temperature_offset");
    }});
}
