/*
 * Turns model enums, UUIDs and lists into strings for storage and back, storing lists as
 * comma-joined names. Each to method reads a stored string and each from method writes one. Nulls
 * map to null or to an empty list. Each element is parsed by the model type's valueOf or
 * fromString, so an unknown name fails there.
 */
package io.kontakt.installer_app.database;

import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Access;
import com.kontakt.sdk.android.common.model.DeviceType;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.model.PacketType;
import com.kontakt.sdk.android.common.model.PowerSavingFeature;
import com.kontakt.sdk.android.common.model.Specification;
import com.kontakt.sdk.android.common.model.SubscriptionPlan;
import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public final class ContentMapperUtil {

    /**
     * Null and empty strings both yield null, because TextUtils.isEmpty covers both. Any other
     * text must be an exact constant name, or valueOf throws IllegalArgumentException.
     */
    public static Access toAccess(String accessString) {
        return TextUtils.isEmpty(accessString) ? null : Access.valueOf(accessString);
    }

    public static List<DeviceProfile> toDeviceProfiles(String profilesString) {
        // A null or empty string gives an empty list, which pairs with fromDeviceProfiles writing
        // null for an empty list.
        if (profilesString == null || profilesString.isEmpty()) return new ArrayList<>();

        // For a stored value like "P,Q" the split gives two names, each resolved with valueOf.
        // Spaces are not trimmed, so "P, Q" would fail on " Q".
        final List<String> deviceProfileStrings = Arrays.asList(TextUtils.split(profilesString, ","));
        final List<DeviceProfile> deviceProfiles = new ArrayList<>();
        for (String value : deviceProfileStrings) {
            final DeviceProfile profile = DeviceProfile.valueOf(value);
            deviceProfiles.add(profile);
        }

        return deviceProfiles;
    }

    public static DeviceType toDeviceType(String deviceTypeStr) {
        return deviceTypeStr == null ? null : DeviceType.valueOf(deviceTypeStr);
    }

    public static Model toModel(String modelStr) {
        return modelStr == null ? null : Model.fromString(modelStr);
    }

    public static List<PacketType> toPacketTypes(String packetTypesStr) {
        if (packetTypesStr == null || packetTypesStr.isEmpty()) return new ArrayList<>();

        List<PacketType> packetTypes = new ArrayList<>();
        for (String value : Arrays.asList(TextUtils.split(packetTypesStr, ","))) {
            packetTypes.add(PacketType.valueOf(value));
        }

        return packetTypes;
    }

    public static List<PowerSavingFeature> toPowerSavingFeatures(String psfFeaturesStr) {
        if (psfFeaturesStr == null || psfFeaturesStr.isEmpty()) return new ArrayList<>();

        List<PowerSavingFeature> powerSavingFeatures = new ArrayList<>();
        for (String value : Arrays.asList(TextUtils.split(psfFeaturesStr, ","))) {
            powerSavingFeatures.add(PowerSavingFeature.fromString(value));
        }

        return powerSavingFeatures;
    }

    public static List<Integer> toIntegers(String integersString) {
        // Only null is short-circuited. An empty string still works, because TextUtils.split
        // returns an empty array for empty input, so "" gives an empty list.
        if (integersString == null) return new ArrayList<>();

        List<Integer> integers = new ArrayList<>();
        for (String value : Arrays.asList(TextUtils.split(integersString, ","))) {
            // Example: "3,10,7" becomes [3, 10, 7]; a non-numeric piece throws
            // NumberFormatException.
            integers.add(Integer.valueOf(value));
        }

        return integers;
    }

    public static Specification toSpecification(String string) {
        return string == null ? null : Specification.fromString(string);
    }

    public static List<SubscriptionPlan> toSubscriptionPlans(String string) {
        if (string == null || string.isEmpty()) return new ArrayList<>();

        List<SubscriptionPlan> subscriptionPlans = new ArrayList<>();
        for (String value : Arrays.asList(TextUtils.split(string, ","))) {
            subscriptionPlans.add(SubscriptionPlan.fromString(value));
        }

        return subscriptionPlans;
    }

    public static List<String> toStrings(String string) {
        // Arrays.asList returns a fixed-size list, so adding or removing elements throws
        // UnsupportedOperationException, unlike the ArrayList returned for null.
        return string == null ? new ArrayList<>() : Arrays.asList(TextUtils.split(string, ","));
    }

    public static UUID toUuid(String uuidStr) {
        return uuidStr == null ? null : UUID.fromString(uuidStr);
    }

    public static String fromAccess(Access access) {
        return access == null ? null : access.name();
    }

    public static String fromDeviceProfiles(List<DeviceProfile> deviceProfiles) {
        // Empty and null lists both become null, which the matching reader turns back into an
        // empty list.
        if (deviceProfiles == null || deviceProfiles.isEmpty()) return null;

        final List<String> deviceProfileStrings = new ArrayList<>();
        for (DeviceProfile profile : deviceProfiles) {
            deviceProfileStrings.add(profile.name());
        }

        return TextUtils.join(",", deviceProfileStrings);
    }

    public static String fromDeviceType(DeviceType deviceType) {
        return deviceType == null ? null : deviceType.name();
    }

    public static String fromModel(Model model) {
        // Written with name() but read back by Model.fromString rather than valueOf.
        return model == null ? null : model.name();
    }

    public static String fromPacketTypes(List<PacketType> packetTypes) {
        if (packetTypes == null || packetTypes.isEmpty()) return null;

        List<String> packetTypesStrings = new ArrayList<>();

        for (PacketType packetType : packetTypes) {
            packetTypesStrings.add(packetType.name());
        }

        return TextUtils.join(",", packetTypesStrings);
    }

    public static String fromPowerSavingFeatures(List<PowerSavingFeature> psfFeatures) {
        if (psfFeatures == null || psfFeatures.isEmpty()) return null;

        List<String> psfFeaturesStrings = new ArrayList<>();

        for (PowerSavingFeature feature : psfFeatures) {
            // Written with toString, while toPowerSavingFeatures reads back with fromString; a
            // change to one side has to keep the pair matching.
            psfFeaturesStrings.add(feature.toString());
        }

        return TextUtils.join(",", psfFeaturesStrings);
    }

    public static String fromIntegers(List<Integer> integers) {
        // Unlike the enum lists, an empty list is written as "", and toIntegers reads that back as
        // an empty list.
        if (integers == null) return null;

        List<String> integersStrings = new ArrayList<>();

        for (Integer integer : integers) {
            integersStrings.add(String.valueOf(integer));
        }

        // Example: [3, 10, 7] becomes "3,10,7", the exact input that toIntegers splits back.
        return TextUtils.join(",", integersStrings);
    }

    public static String fromSpecification(Specification specification) {
        return specification == null ? null : specification.name();
    }

    public static String fromSubscriptionPlans(List<SubscriptionPlan> subscriptionPlans) {
        if (subscriptionPlans == null || subscriptionPlans.isEmpty()) return null;

        final List<String> subscriptionPlansString = new ArrayList<>();
        for (SubscriptionPlan subscriptionPlan : subscriptionPlans) {
            subscriptionPlansString.add(subscriptionPlan.name());
        }

        return TextUtils.join(",", subscriptionPlansString);
    }

    public static String fromStrings(List<String> strings) {
        // The elements are joined as they are, so a value containing a comma comes back from
        // toStrings as several values: ["a,b"] is read as ["a", "b"].
        if (strings == null) return null;

        List<String> stringsList = new ArrayList<>();

        for (String string : strings) {
            stringsList.add(string);
        }

        return TextUtils.join(",", stringsList);
    }
}
