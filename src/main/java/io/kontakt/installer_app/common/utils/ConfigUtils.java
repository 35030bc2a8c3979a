package io.kontakt.installer_app.common.utils;

import android.content.Context;

import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSaving;
import com.kontakt.sdk.android.common.model.PowerSavingFeature;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Helpers for Config models: their device ids and a readable list of the settings they change.
 */
public final class ConfigUtils {

    /**
     * Keys of toPropertyMap. The apply-config dialog's layout tags one view with each of these
     * texts.
     */
    public static final String PROPERTY_NAME = "Name";
    public static final String PROPERTY_PROXIMITY = "Proximity UUID";
    public static final String PROPERTY_MAJOR = "Major";
    public static final String PROPERTY_MINOR = "Minor";
    public static final String PROPERTY_TX_POWER = "TX power";
    public static final String PROPERTY_INTERVAL = "Interval";
    public static final String PROPERTY_NAMESPACE = "Namespace";
    public static final String PROPERTY_INSTANCE_ID = "Instance ID";
    public static final String PROPERTY_URL = "URL";
    public static final String PROPERTY_PROFILES = "Profiles";
    public static final String PROPERTY_PACKETS = "Packets";
    public static final String PROPERTY_SHUFFLED = "Shuffled";
    public static final String PROPERTY_POWER_SAVING = "Power saving";
    public static final String PROPERTY_TEMPERATURE_OFFSET = "Temperature offset";
    public static final String PROPERTY_RSSI_1M = "RSSI at 1 m";
    public static final String PROPERTY_RSSI_0M = "RSSI at 0 m";

    /**
     * The config's way of saying "no temperature offset set".
     */
    private static final int NO_TEMPERATURE_OFFSET = 127;

    private ConfigUtils() {
    }

    /**
     * The unique ids of the configs, in iteration order, duplicates kept.
     */
    public static List<String> getUniqueIds(Collection<Config> configs) {
        List<String> uniqueIds = new ArrayList<>(configs.size());
        for (Config config : configs) {
            uniqueIds.add(config.getUniqueId());
        }
        return uniqueIds;
    }

    /**
     * Every PROPERTY_ key, in declaration order, mapped to the config's value as shown to the user,
     * e.g. "Interval" to "350 ms". A setting the config leaves unchanged maps to null. Yes and no
     * come from the platform's resources, so they follow the device language.
     */
    public static Map<String, String> toPropertyMap(Context context, Config config) {
        Map<String, String> properties = new LinkedHashMap<>();
        UUID proximity = config.getProximity();
        Integer interval = config.getInterval();
        Boolean shuffled = config.getShuffled();
        int temperatureOffset = config.getTemperatureOffset();

        properties.put(PROPERTY_NAME, config.getName());
        properties.put(PROPERTY_PROXIMITY, proximity == null ? null : proximity.toString());
        properties.put(PROPERTY_MAJOR, toText(config.getMajor()));
        properties.put(PROPERTY_MINOR, toText(config.getMinor()));
        properties.put(PROPERTY_TX_POWER, toText(config.getTxPower()));
        properties.put(PROPERTY_INTERVAL, interval == null ? null : interval + " ms");
        properties.put(PROPERTY_NAMESPACE, config.getNamespace());
        properties.put(PROPERTY_INSTANCE_ID, config.getInstanceId());
        properties.put(PROPERTY_URL, config.getUrl());
        properties.put(PROPERTY_PROFILES, joinProfiles(config.getProfiles()));
        properties.put(PROPERTY_PACKETS, joinPackets(config.getPackets()));
        properties.put(PROPERTY_SHUFFLED, shuffled == null ? null
                : context.getString(shuffled ? android.R.string.yes : android.R.string.no));
        properties.put(PROPERTY_POWER_SAVING, joinFeatures(config.getPowerSaving()));
        properties.put(PROPERTY_TEMPERATURE_OFFSET,
                temperatureOffset == NO_TEMPERATURE_OFFSET ? null : String.valueOf(temperatureOffset));
        properties.put(PROPERTY_RSSI_1M, joinNumbers(config.getRssi1m()));
        properties.put(PROPERTY_RSSI_0M, joinNumbers(config.getRssi0m()));
        return properties;
    }

    private static String toText(Integer value) {
        return value == null ? null : String.valueOf(value);
    }

    private static String joinProfiles(List<DeviceProfile> profiles) {
        if (profiles == null || profiles.isEmpty()) {
            return null;
        }
        List<String> names = new ArrayList<>(profiles.size());
        for (DeviceProfile profile : profiles) {
            names.add(profile.name());
        }
        return ArrayUtils.joinWithComma(names);
    }

    /**
     * Sorted by short name, the order the packets editor shows.
     */
    private static String joinPackets(List<PacketType> packets) {
        if (packets == null || packets.isEmpty()) {
            return null;
        }
        return PacketTypeUtils.toShortNameList(packets);
    }

    /**
     * Power saving with no features reads "none", so switching it off still shows as a change.
     */
    private static String joinFeatures(PowerSaving powerSaving) {
        if (powerSaving == null || powerSaving.getFeatures() == null) {
            return null;
        }
        List<String> names = new ArrayList<>();
        for (PowerSavingFeature feature : powerSaving.getFeatures()) {
            names.add(feature.name());
        }
        return names.isEmpty() ? "none" : ArrayUtils.joinWithComma(names);
    }

    private static String joinNumbers(List<Integer> numbers) {
        if (numbers == null || numbers.isEmpty()) {
            return null;
        }
        List<String> texts = new ArrayList<>(numbers.size());
        for (Integer number : numbers) {
            texts.add(String.valueOf(number));
        }
        return ArrayUtils.joinWithComma(texts);
    }
}
