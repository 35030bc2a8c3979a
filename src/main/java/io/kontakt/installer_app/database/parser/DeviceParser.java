/*
 * Converts between the SDK's Device model and a flat database row. parseDevice reads the cursor's
 * current row: it copies plain columns into a Device builder and hands structured fields to the
 * private parse helpers. parseConfig, called from parseDevice, gathers the beacon settings, power
 * saving and RSSI lists from that same row into a nested Config. toContentValues goes the other
 * way: it turns lists, enums and nested objects into strings through ContentMapperUtil and stores
 * booleans as 1 or 0. The cursor must already point at a row, since no method here moves it.
 * Almost every lookup accepts a projection without the column and then leaves the field unset or
 * uses a fallback.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.model.Specification;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;
import com.kontakt.sdk.android.common.model.Venue;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;

import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * Holds no fields, so one instance can be reused for any number of rows and writes.
 */
public class DeviceParser {

    /**
     * Returns null when the projection has no access column; otherwise the cell's string is
     * decoded by ContentMapperUtil.toAccess, which decides what a NULL cell yields.
     */
    private Access parseAccess(Cursor cursor){

        int columnAccess = cursor.getColumnIndex("access");
        Access access = null;
        if (columnAccess != -1) {
            String strAccess = cursor.getString(columnAccess);
            access = ContentMapperUtil.toAccess(strAccess);
        }
        return access;
    }

    /**
     * Builds the Config from the row parseDevice is reading, so it must run while the cursor is
     * still on that row. Scalar columns are copied only when the projection has them, which leaves
     * the builder's own default in place otherwise. The nested parts come from the helpers below,
     * which fall back to empty lists or null.
     */
    private Config parseConfig(Cursor cursor) {

        int columnMajor = cursor.getColumnIndex("major");
        int columnMinor = cursor.getColumnIndex("minor");
        int columnTx = cursor.getColumnIndex("tx_power");
        int columnName = cursor.getColumnIndex("name");
        int columnInterval = cursor.getColumnIndex("device_interval");
        int columnUniqueId = cursor.getColumnIndex("unique_id");
        int columnNamespace = cursor.getColumnIndex("namespace");
        int columnInstanceId = cursor.getColumnIndex("instance_id");
        int columnUrl = cursor.getColumnIndex("url");
        int columnShuffled = cursor.getColumnIndex("shuffled");
        int columnSecureConfig = cursor.getColumnIndex("secure_config");
        int columnSecureConfigResponse = cursor.getColumnIndex("secure_config_response");
        int columnSecureConfigResponseTimestamp = cursor.getColumnIndex("secure_config_response_timestamp");
        int columnTemperatureOffset = cursor.getColumnIndex("temperature_offset");

        Config.Builder builder = new Config.Builder();
        // Any value above zero counts as shuffled, and toContentValues writes 1 or 0. Unlike the
        // columns below, this index is used directly, so the shuffled column is expected in every
        // projection passed here.
        builder.shuffled(cursor.getInt(columnShuffled) > 0);

        if (columnMajor != -1) builder.major(cursor.getInt(columnMajor));
        if (columnMinor != -1) builder.minor(cursor.getInt(columnMinor));
        if (columnTx != -1) builder.txPower(cursor.getInt(columnTx));
        if (columnName != -1) builder.name(cursor.getString(columnName));
        if (columnInterval != -1) builder.interval(cursor.getInt(columnInterval));
        if (columnUniqueId != -1) builder.uniqueId(cursor.getString(columnUniqueId));
        if (columnNamespace != -1) builder.namespace(cursor.getString(columnNamespace));
        if (columnInstanceId != -1) builder.instanceId(cursor.getString(columnInstanceId));
        if (columnUrl != -1) builder.url(cursor.getString(columnUrl));
        // The three secure-config columns are written by DeviceWrapperParser.toContentValues, not
        // by this class's toContentValues. A row written only through this class therefore keeps
        // whatever those columns held before.
        if (columnSecureConfig != -1) builder.secureRequest(cursor.getString(columnSecureConfig));
        if (columnSecureConfigResponse != -1) builder.secureResponse(cursor.getString(columnSecureConfigResponse));
        if (columnSecureConfigResponseTimestamp != -1) builder.secureResponseTime(cursor.getLong(columnSecureConfigResponseTimestamp));
        if (columnTemperatureOffset != -1) builder.temperatureOffset(cursor.getInt(columnTemperatureOffset));

        // These nested parts are always set, even when their columns are absent: proximity may be
        // null, profiles, packets and RSSI become empty lists, and power saving is built from
        // whichever ps_ columns exist.
        builder.proximity(parseProximity(cursor));
        builder.profiles(parseProfiles(cursor));
        builder.packets(parsePackets(cursor));
        builder.powerSaving(parsePowerSaving(cursor));
        builder.rssi0m(parseRssi(cursor, RssiViewModelItem.Type.RSSI_0M));
        builder.rssi1m(parseRssi(cursor, RssiViewModelItem.Type.RSSI_1M));

        return builder.build();
    }

    /**
     * Gives an empty list rather than null when the column is absent. Otherwise the stored string,
     * written by fromDeviceProfiles, is decoded back into profiles.
     */
    private List<DeviceProfile> parseProfiles(Cursor cursor) {

        int columnProfiles = cursor.getColumnIndex("device_profiles");
        return columnProfiles != -1 ? ContentMapperUtil.toDeviceProfiles(cursor.getString(columnProfiles)) : Collections.<DeviceProfile>emptyList() ;
    }

    /**
     * Null when the projection lacks device_type; the stored string comes from
     * ContentMapperUtil.fromDeviceType.
     */
    private DeviceType parseDeviceType(Cursor cursor){

        int columnDeviceType = cursor.getColumnIndex("device_type");
        return columnDeviceType != -1 ? ContentMapperUtil.toDeviceType(cursor.getString(columnDeviceType)) : null ;
    }

    /**
     * Null when the projection lacks model; the stored string comes from
     * ContentMapperUtil.fromModel.
     */
    private Model parseModel(Cursor cursor){

        int columnModel = cursor.getColumnIndex("model");
        return columnModel != -1 ? ContentMapperUtil.toModel(cursor.getString(columnModel)) : null ;
    }

    /**
     * Gives an empty list when the column is absent, matching the fallback used for profiles and
     * tags.
     */
    private List<PacketType> parsePackets(Cursor cursor){

        int columnPackets = cursor.getColumnIndex("packets");
        return columnPackets != -1 ? ContentMapperUtil.toPacketTypes(cursor.getString(columnPackets)) : Collections.<PacketType>emptyList() ;
    }

    /**
     * Always returns a PowerSaving, even when none of the ps_ columns exist. The timeout and
     * sampling interval are read as long, hysteresis and threshold as int, and the feature set is
     * decoded from its string form. These are the columns toContentValues writes only for configs
     * that have power saving.
     */
    private PowerSaving parsePowerSaving(Cursor cursor){

        PowerSaving.Builder builder = new PowerSaving.Builder();
        int columnPowerSavingMoveSuspendTimeout = cursor.getColumnIndex("ps_move_suspend_timeout");
        int columnPowerSavingLightSensorHysteresis = cursor.getColumnIndex("ps_light_sensor_hysteresis");
        int columnPowerSavingLightSensorSamplingInterval = cursor.getColumnIndex("ps_light_sensor_sampling_interval");
        int columnPowerSavingLightSensorThreshold = cursor.getColumnIndex("ps_light_sensor_threshold");
        int columnPowerSavingFeatures = cursor.getColumnIndex("ps_features");

        if (columnPowerSavingMoveSuspendTimeout != -1) builder.moveSuspendTimeout(cursor.getLong(columnPowerSavingMoveSuspendTimeout));
        if (columnPowerSavingLightSensorHysteresis != -1) builder.lightSensorHysteresis(cursor.getInt(columnPowerSavingLightSensorHysteresis));
        if (columnPowerSavingLightSensorSamplingInterval != -1) builder.lightSensorSamplingInterval(cursor.getLong(columnPowerSavingLightSensorSamplingInterval));
        if (columnPowerSavingLightSensorThreshold != -1) builder.lightSensorThreshold(cursor.getInt(columnPowerSavingLightSensorThreshold));
        if (columnPowerSavingFeatures != -1) builder.features(ContentMapperUtil.toPowerSavingFeatures(cursor.getString(columnPowerSavingFeatures)));

        return builder.build();
    }

    /**
     * Null when the column is absent. Otherwise the text is turned into a UUID by
     * ContentMapperUtil.toUuid, so its handling of a NULL cell applies.
     */
    private UUID parseProximity(Cursor cursor) {

        int columnProximity = cursor.getColumnIndex("proximity_uuid");
        UUID uuid = null;
        if (columnProximity != -1) {
            String proximity = cursor.getString(columnProximity);
            uuid = ContentMapperUtil.toUuid(proximity);
        }

        return uuid;
    }

    /**
     * Any type other than RSSI_0M reads the rssi1m column. The cell holds the whole list as one
     * string written by ContentMapperUtil.fromIntegers in toContentValues, and toIntegers rebuilds
     * it.
     */
    private List<Integer> parseRssi(Cursor cursor, RssiViewModelItem.Type type) {

        int column = cursor.getColumnIndex(type == RssiViewModelItem.Type.RSSI_0M ? "rssi0m" : "rssi1m");
        return column != -1 ? ContentMapperUtil.toIntegers(cursor.getString(column)) : Collections.<Integer>emptyList();
    }

    /**
     * Null when the projection lacks secure_proximity_uuid; the stored text is the UUID's toString
     * form, written by toContentValues.
     */
    private UUID parseSecureProximity(Cursor cursor) {

        final int columnIndex = cursor.getColumnIndex("secure_proximity_uuid");
        return columnIndex != -1 ? ContentMapperUtil.toUuid(cursor.getString(columnIndex)) : null;
    }

    /**
     * Null when the column is absent; the cell holds the form written by
     * ContentMapperUtil.fromSpecification.
     */
    private com.kontakt.sdk.android.common.model.Specification parseSpecification(Cursor cursor) {

        final int column = cursor.getColumnIndex("specification");
        com.kontakt.sdk.android.common.model.Specification specification = null;
        if (column != -1) {
            String specificationStr = cursor.getString(column);
            specification = ContentMapperUtil.toSpecification(specificationStr);
        }
        return specification;
    }

    /**
     * Unlike tags and profiles, a missing subscription column yields null rather than an empty
     * list.
     */
    private List<SubscriptionPlan> parseSubscriptionPlans(Cursor cursor){

        final int columnIndex = cursor.getColumnIndex("subscription");
        return columnIndex != -1 ? ContentMapperUtil.toSubscriptionPlans(cursor.getString(columnIndex)) : null ;
    }

    /**
     * Gives an empty list when the column is absent; the stored string is written by
     * ContentMapperUtil.fromStrings.
     */
    private List<String> parseTags(Cursor cursor){

        final int columnTags = cursor.getColumnIndex("tags");
        final List<String> tags = columnTags != -1 ? ContentMapperUtil.toStrings(cursor.getString(columnTags)) : Collections.<String>emptyList() ;
        return tags;
    }

    /**
     * Only the venue id is restored, because toContentValues writes nothing else about the venue.
     * A NULL cell yields no venue, while text that is not a UUID makes UUID.fromString throw
     * IllegalArgumentException.
     */
    private Venue parseVenue(Cursor cursor) {

        Venue venue = null;
        int columnVenueId = cursor.getColumnIndex("venue_id");
        if (columnVenueId != -1) {
            String venueUuid = cursor.getString(columnVenueId);
            if (venueUuid != null) {
                venue = new Venue.Builder()
                        .id(UUID.fromString(venueUuid))
                        .build();
            }
        }
        return venue;
    }

    /**
     * Flattens a Device into column values for an insert or update. The device id, the manager id
     * and the config are dereferenced directly, so all three must be non-null. Nested and list
     * values become strings through ContentMapperUtil, so that parseDevice can decode them with
     * the matching to-methods.
     */
    public ContentValues toContentValues(Device device) {

        ContentValues values = new ContentValues();
        Venue venue = device.getVenue();
        Config config = device.getConfig();
        String alias = config.getName();
        UUID uuid = config.getProximity();
        UUID secureProximity = device.getSecureProximity();
        String deviceProfiles = ContentMapperUtil.fromDeviceProfiles(config.getProfiles());
        String packets = ContentMapperUtil.fromPacketTypes(config.getPackets());
        String deviceType = ContentMapperUtil.fromDeviceType(device.getDeviceType());
        String access = ContentMapperUtil.fromAccess(device.getAccess());
        String specification = ContentMapperUtil.fromSpecification(device.getSpecification());
        String model = ContentMapperUtil.fromModel(device.getModel());
        String subscriptionPlans = ContentMapperUtil.fromSubscriptionPlans(device.getSubscriptionPlans());
        String tags = ContentMapperUtil.fromStrings(device.getTags());
        String rssi0m = ContentMapperUtil.fromIntegers(config.getRssi0m());
        String rssi1m = ContentMapperUtil.fromIntegers(config.getRssi1m());

        values.put("device_id", device.getId().toString());
        // A missing proximity is stored as NULL rather than as an empty string.
        values.put("proximity_uuid", (uuid == null ? null : uuid.toString()));
        values.put("major", config.getMajor());
        values.put("minor", config.getMinor());
        values.put("mac", device.getMac());
        values.put("tx_power", config.getTxPower());
        values.put("rssi0m", rssi0m);
        values.put("rssi1m", rssi1m);
        // A config without a name is stored as "-", so reading the row back yields "-" rather than
        // null.
        values.put("name", alias == null ? "-" : alias);
        values.put("alias", device.getAlias());
        values.put("tags", tags);
        values.put("device_interval", config.getInterval());
        values.put("unique_id", device.getUniqueId());
        // Only the venue id is kept; parseVenue rebuilds a Venue holding just that id.
        values.put("venue_id", venue != null ? venue.getId().toString() : null);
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
        values.put("model", model);
        values.put("secure_proximity_uuid", secureProximity != null ? secureProximity.toString() : null);
        // Stored as 1 or 0, which parseConfig's "greater than zero" test turns back into the
        // boolean.
        values.put("shuffled", config.isShuffled() ? 1 : 0);
        values.put("secure_namespace", device.getSecureNamespace());
        values.put("subscription", subscriptionPlans);
        values.put("order_id", device.getOrderId());

        // The power-saving columns are put only when the config has power saving. Without it these
        // keys are missing from the values, so an update leaves those columns as they were.
        if (config.getPowerSaving() != null) {
            values.put("ps_move_suspend_timeout", config.getPowerSaving().getMoveSuspendTimeout());
            values.put("ps_light_sensor_hysteresis", config.getPowerSaving().getLightSensorHysteresis());
            values.put("ps_light_sensor_sampling_interval", config.getPowerSaving().getLightSensorSamplingInterval());
            values.put("ps_light_sensor_threshold", config.getPowerSaving().getLightSensorThreshold());
            values.put("ps_features", ContentMapperUtil.fromPowerSavingFeatures(config.getPowerSaving().getFeatures()));
        }

        // An offset of exactly 127 is not written. Any other value, for example -3, is stored as
        // it is, and parseConfig copies it back when the column is present.
        if (config.getTemperatureOffset() != 127) {
            values.put("temperature_offset", config.getTemperatureOffset());
        }
        return values;
    }

    /**
     * Reads the cursor's current row into a Device, skipping any column the projection lacks. The
     * device id and manager id go through UUID.fromString, so a present column holding NULL or
     * text that is not a UUID throws instead of leaving the field empty.
     */
    public Device parseDevice(Cursor cursor) {

        Device.Builder deviceBuilder = new Device.Builder();
        int columnDeviceId = cursor.getColumnIndex("device_id");
        int columnMac = cursor.getColumnIndex("mac");
        int columnAlias = cursor.getColumnIndex("alias");
        int columnUniqueId = cursor.getColumnIndex("unique_id");
        int columnManagerId = cursor.getColumnIndex("manager_id");
        int columnLatitude = cursor.getColumnIndex("latitude");
        int columnLongitude = cursor.getColumnIndex("longitude");
        int columnActionsCount = cursor.getColumnIndex("actions_count");
        int columnFirmwareVersion = cursor.getColumnIndex("firmware_version");
        int columnSecureNamespace = cursor.getColumnIndex("secure_namespace");
        int columnOrderId = cursor.getColumnIndex("order_id");

        if (columnDeviceId != -1) deviceBuilder.id(UUID.fromString(cursor.getString(columnDeviceId)));
        if (columnMac != -1) deviceBuilder.mac(cursor.getString(columnMac));
        if (columnAlias != -1) deviceBuilder.alias(cursor.getString(columnAlias));
        if (columnUniqueId != -1) deviceBuilder.uniqueId(cursor.getString(columnUniqueId));
        if (columnManagerId != -1) deviceBuilder.managerId(UUID.fromString(cursor.getString(columnManagerId)));
        if (columnLatitude != -1) deviceBuilder.latitude(cursor.getString(columnLatitude));
        if (columnLongitude != -1) deviceBuilder.longitude(cursor.getString(columnLongitude));
        if (columnActionsCount != -1) deviceBuilder.actionsCount(cursor.getInt(columnActionsCount));
        if (columnFirmwareVersion != -1) deviceBuilder.firmware(cursor.getString(columnFirmwareVersion));
        if (columnSecureNamespace != -1) deviceBuilder.secureNamespace(cursor.getString(columnSecureNamespace));
        if (columnOrderId != -1) deviceBuilder.orderId(cursor.getString(columnOrderId));

        // The structured fields are decoded by the helpers, and parseConfig reads the nested
        // config from this same row.
        deviceBuilder.secureProximity(parseSecureProximity(cursor));
        deviceBuilder.deviceType(parseDeviceType(cursor));
        deviceBuilder.specification(parseSpecification(cursor));
        deviceBuilder.model(parseModel(cursor));
        deviceBuilder.venue(parseVenue(cursor));
        deviceBuilder.access(parseAccess(cursor));
        deviceBuilder.config(parseConfig(cursor));
        deviceBuilder.subscriptionPlans(parseSubscriptionPlans(cursor));
        deviceBuilder.tags(parseTags(cursor));

        return deviceBuilder.build();
    }
}
