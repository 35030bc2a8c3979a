/*
 * Maps a device Config to ContentValues and back. Each scalar field has its own column, and lists,
 * profiles, packet types and power-saving features are stored as encoded strings.
 * ContentMapperUtil encodes and decodes those strings in matched pairs, such as fromIntegers and
 * toIntegers. parseConfig reads the cursor's current row and sets a builder field only when its
 * column is in the projection; helper methods handle packets, power saving, profiles and the two
 * RSSI lists. Some fields are written only under conditions, so a stored row may lack them, and
 * reading then leaves those builder fields unset.
 */
package io.kontakt.installer_app.database.parser;

import android.content.ContentValues;
import android.database.Cursor;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import io.kontakt.installer_app.database.ContentMapperUtil;
import io.kontakt.installer_app.preview.common.viewmodel.RssiViewModelItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ConfigParser {

  /**
   * An absent packets column yields an empty list; otherwise the column text is decoded by
   * toPacketTypes.
   */
  private List<PacketType> parsePackets(Cursor cursor) {
    final int packetsColumn = cursor.getColumnIndex("packets");
    List<PacketType> packets = new ArrayList<>();

    if (packetsColumn != -1) {
      final String packetsString = cursor.getString(packetsColumn);
      packets = ContentMapperUtil.toPacketTypes(packetsString);
    }

    return packets;
  }

  /**
   * Always returns a PowerSaving, even when none of the five ps_ columns is present; each column
   * that is present sets one builder field.
   */
  private PowerSaving parsePowerSaving(Cursor cursor) {
    final int moveColumn = cursor.getColumnIndex("ps_move_suspend_timeout");
    final int lightHysteresisColumn = cursor.getColumnIndex("ps_light_sensor_hysteresis");
    final int lightSamplingColumn = cursor.getColumnIndex("ps_light_sensor_sampling_interval");
    final int lightThresholdColumn = cursor.getColumnIndex("ps_light_sensor_threshold");
    final int psFeaturesColumn = cursor.getColumnIndex("ps_features");

    final PowerSaving.Builder powerSavingBuilder = new PowerSaving.Builder();

    if (moveColumn != -1) {
      powerSavingBuilder.moveSuspendTimeout(cursor.getLong(moveColumn));
    }
    if (lightHysteresisColumn != -1) {
      powerSavingBuilder.lightSensorHysteresis(cursor.getInt(lightHysteresisColumn));
    }
    if (lightSamplingColumn != -1) {
      powerSavingBuilder.lightSensorSamplingInterval(cursor.getLong(lightSamplingColumn));
    }
    if (lightThresholdColumn != -1) {
      powerSavingBuilder.lightSensorThreshold(cursor.getInt(lightThresholdColumn));
    }
    if (psFeaturesColumn != -1) {
      final String psFeaturesString = cursor.getString(psFeaturesColumn);
      powerSavingBuilder.features(ContentMapperUtil.toPowerSavingFeatures(psFeaturesString));
    }

    return powerSavingBuilder.build();
  }

  /**
   * An absent device_profiles column yields an empty list of capacity zero instead of calling the
   * decoder.
   */
  private List<DeviceProfile> parseDeviceProfiles(Cursor cursor) {
    final int profilesColumn = cursor.getColumnIndex("device_profiles");
    List<DeviceProfile> deviceProfiles = new ArrayList<>(0);

    if (profilesColumn != -1) {
      final String profilesString = cursor.getString(profilesColumn);
      deviceProfiles = ContentMapperUtil.toDeviceProfiles(profilesString);
    }

    return deviceProfiles;
  }

  /**
   * The column is chosen from the type: RSSI_0M reads rssi0m, and any other type, RSSI_1M
   * included, reads rssi1m. The text is decoded by toIntegers, which pairs with fromIntegers in
   * toContentValues.
   */
  private List<Integer> parseRssi(Cursor cursor, RssiViewModelItem.Type type) {
    final String rssiString = type == RssiViewModelItem.Type.RSSI_0M
        ? "rssi0m"
        : "rssi1m";

    final int rssiColumn = cursor.getColumnIndex(rssiString);
    List<Integer> rssi = new ArrayList<>();

    if (rssiColumn != -1) {
      final String rssiColumnValue = cursor.getString(rssiColumn);
      rssi = ContentMapperUtil.toIntegers(rssiColumnValue);
    }

    return rssi;
  }

  /**
   * Produces the values for one row, keyed by column name, with the nested power-saving fields and
   * the list fields flattened into their own columns.
   */
  public ContentValues toContentValues(Config config) {
    ContentValues values = new ContentValues();

    final UUID proximity = config.getProximity();

    values.put("unique_id", config.getUniqueId());
    // A null proximity is stored as SQL NULL; otherwise its standard UUID text is stored, which
    // parseConfig turns back with UUID.fromString.
    values.put("proximity_uuid", proximity == null ? null: proximity.toString());
    values.put("major", config.getMajor());
    values.put("minor", config.getMinor());
    values.put("tx_power", config.getTxPower());
    values.put("rssi0m", ContentMapperUtil.fromIntegers(config.getRssi0m()));
    values.put("rssi1m", ContentMapperUtil.fromIntegers(config.getRssi1m()));
    values.put("device_interval", config.getInterval());
    values.put("namespace", config.getNamespace());
    values.put("instance_id", config.getInstanceId());
    values.put("url", config.getUrl());
    values.put("device_profiles", ContentMapperUtil.fromDeviceProfiles(config.getProfiles()));
    values.put("packets", ContentMapperUtil.fromPacketTypes(config.getPackets()));
    // shuffled is saved as the text true or false; when getShuffled is null, the key is left out
    // of the values entirely.
    if (config.getShuffled() != null) {
      values.put("shuffled", String.valueOf(config.isShuffled()));
    }
    values.put("secure_request", config.getSecureRequest());
    values.put("secure_response", config.getSecureResponse());
    values.put("secure_response_time", config.getSecureResponseTime());

    // The five power-saving columns are written together or not at all.
    if (config.getPowerSaving() != null) {
      values.put("ps_move_suspend_timeout",
          config.getPowerSaving().getMoveSuspendTimeout());
      values.put("ps_light_sensor_hysteresis",
          config.getPowerSaving().getLightSensorHysteresis());
      values.put("ps_light_sensor_sampling_interval",
          config.getPowerSaving().getLightSensorSamplingInterval());
      values.put("ps_light_sensor_threshold",
          config.getPowerSaving().getLightSensorThreshold());
      values.put("ps_features",
          ContentMapperUtil.fromPowerSavingFeatures(config.getPowerSaving().getFeatures()));
    }

    // A temperature offset of exactly 127 is not written, so these values carry no
    // temperature_offset column in that case.
    if (config.getTemperatureOffset() != 127) {
      values.put("temperature_offset", config.getTemperatureOffset());
    }

    return values;
  }

  /**
   * Reads the row the cursor currently points to, so the caller must position the cursor on a row
   * first.
   */
  public Config parseConfig(Cursor cursor) {
    final int uniqueIdColumn = cursor.getColumnIndex("unique_id");
    final int proximityUuidColumn = cursor.getColumnIndex("proximity_uuid");
    final int majorColumn = cursor.getColumnIndex("major");
    final int minorColumn = cursor.getColumnIndex("minor");
    final int txPowerColumn = cursor.getColumnIndex("tx_power");
    final int deviceIntervalColumn = cursor.getColumnIndex("device_interval");
    final int namespaceColumn = cursor.getColumnIndex("namespace");
    final int urlColumn = cursor.getColumnIndex("url");
    final int instanceIdColumn = cursor.getColumnIndex("instance_id");
    final int shuffledColumn = cursor.getColumnIndex("shuffled");
    final int secureRequestColumn = cursor.getColumnIndex("secure_request");
    final int secureResponseColumn = cursor.getColumnIndex("secure_response");
    final int secureResponseTimeColumn = cursor.getColumnIndex(
        "secure_response_time");
    final int temperatureOffsetColumn = cursor.getColumnIndex(
        "temperature_offset");

    final Config.Builder c = new Config.Builder();

    // Boolean.valueOf gives true only for the text true (case ignored), so any other stored text
    // reads back as false; a NULL column leaves shuffled unset on the builder.
    if (shuffledColumn != -1) {
      final String shuffledString = cursor.getString(shuffledColumn);
      final Boolean shuffled = shuffledString != null ? Boolean.valueOf(shuffledString): null;
      if (shuffled != null) {
        c.shuffled(shuffled);
      }
    }
    if (uniqueIdColumn != -1) {
      c.uniqueId(cursor.getString(uniqueIdColumn));
    }
    if (proximityUuidColumn != -1) {
      // A NULL column passes null to proximity; non-null text must parse as a UUID, or
      // UUID.fromString throws IllegalArgumentException.
      final String proximityString = cursor.getString(proximityUuidColumn);
      c.proximity(proximityString != null ? UUID.fromString(proximityString): null);
    }
    if (majorColumn != -1) {
      c.major(cursor.getInt(majorColumn));
    }
    if (minorColumn != -1) {
      c.minor(cursor.getInt(minorColumn));
    }
    if (txPowerColumn != -1) {
      c.txPower(cursor.getInt(txPowerColumn));
    }
    if (deviceIntervalColumn != -1) {
      c.interval(cursor.getInt(deviceIntervalColumn));
    }
    if (namespaceColumn != -1) {
      c.namespace(cursor.getString(namespaceColumn));
    }
    if (urlColumn != -1) {
      c.url(cursor.getString(urlColumn));
    }
    if (instanceIdColumn != -1) {
      c.instanceId(cursor.getString(instanceIdColumn));
    }
    if (secureRequestColumn != -1) {
      c.secureRequest(cursor.getString(secureRequestColumn));
    }
    if (secureResponseColumn != -1) {
      c.secureResponse(cursor.getString(secureResponseColumn));
    }
    if (secureResponseTimeColumn != -1) {
      c.secureResponseTime(cursor.getLong(secureResponseTimeColumn));
    }
    if (temperatureOffsetColumn != -1) {
      c.temperatureOffset(cursor.getInt(temperatureOffsetColumn));
    }
    // The helper results are set without conditions: power saving always gets an object, and
    // profiles, packets and both RSSI lists get an empty list when their columns are absent.
    c.powerSaving(parsePowerSaving(cursor));
    c.profiles(parseDeviceProfiles(cursor));
    c.packets(parsePackets(cursor));
    c.rssi0m(parseRssi(cursor, RssiViewModelItem.Type.RSSI_0M));
    c.rssi1m(parseRssi(cursor, RssiViewModelItem.Type.RSSI_1M));

    return c.build();
  }
}
