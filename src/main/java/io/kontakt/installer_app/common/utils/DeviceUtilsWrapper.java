package io.kontakt.installer_app.common.utils;

import android.database.Cursor;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;

/**
 * What the app may do with a device, decided from its model and firmware. All checks accept null
 * and then answer false, except the "not" checks, which answer true only for a known model.
 */
public final class DeviceUtilsWrapper {

    private static final Set<Model> NANO_SERIES = EnumSet.of(Model.NANO_TAG, Model.NANO_SERIES);

    private static final Set<Model> LANYARD = EnumSet.of(Model.LANYARD_TAG);

    /**
     * Kontakt beacons that send the Kontakt (secure profile) frames. Nano and lanyard tags,
     * third-party beacons and gateways do not.
     */
    private static final Set<Model> BASE_FRAME_MODELS = EnumSet.of(Model.SMART_BEACON,
            Model.SMART_BEACON_3, Model.SMART_BEACON_3H, Model.BEACON_PRO, Model.TAG_BEACON,
            Model.HEAVY_DUTY_BEACON, Model.CARD_BEACON, Model.CARD_BEACON_2, Model.ANCHOR_BEACON_2,
            Model.USB_BEACON, Model.UNIVERSAL_TAG, Model.TOUGH_BEACON_2, Model.SMART_BADGE,
            Model.PUCK_TAG, Model.BRACELET_TAG, Model.BRACELET_TAG_2, Model.ASSET_TAG_2,
            Model.PORTAL_BEAM);

    /**
     * Models with sensors whose readings go out in Kontakt telemetry packets.
     */
    private static final Set<Model> TELEMETRY_MODELS = EnumSet.of(Model.SMART_BEACON,
            Model.SMART_BEACON_3, Model.SMART_BEACON_3H, Model.BEACON_PRO, Model.TAG_BEACON,
            Model.HEAVY_DUTY_BEACON, Model.CARD_BEACON, Model.CARD_BEACON_2, Model.ANCHOR_BEACON_2,
            Model.UNIVERSAL_TAG, Model.TOUGH_BEACON_2, Model.SMART_BADGE, Model.PUCK_TAG,
            Model.BRACELET_TAG_2, Model.ASSET_TAG_2, Model.PORTAL_BEAM);

    /**
     * Firmware from which a model sends telemetry; models not listed send it with any firmware.
     */
    private static final Map<Model, String> TELEMETRY_MIN_FIRMWARE = createTelemetryMinFirmware();

    /**
     * Models with a real-time clock, whose time the app can set.
     */
    private static final Set<Model> RTC_MODELS = EnumSet.of(Model.SMART_BEACON_3,
            Model.SMART_BEACON_3H, Model.BEACON_PRO, Model.CARD_BEACON_2, Model.ANCHOR_BEACON_2,
            Model.UNIVERSAL_TAG, Model.TOUGH_BEACON_2, Model.SMART_BADGE, Model.PUCK_TAG,
            Model.BRACELET_TAG_2, Model.ASSET_TAG_2, Model.PORTAL_BEAM);

    private static final Set<Model> LIGHT_SENSOR_MODELS = EnumSet.of(Model.BEACON_PRO);

    /**
     * Firmware older than this is legacy: the app shows its settings but cannot change them.
     */
    private static final String LEGACY_FIRMWARE_BELOW = "2.0";

    private DeviceUtilsWrapper() {
    }

    private static Map<Model, String> createTelemetryMinFirmware() {
        Map<Model, String> minimums = new EnumMap<>(Model.class);
        minimums.put(Model.SMART_BEACON, "4.1");
        minimums.put(Model.TAG_BEACON, "4.1");
        minimums.put(Model.HEAVY_DUTY_BEACON, "4.1");
        minimums.put(Model.CARD_BEACON, "4.1");
        minimums.put(Model.BEACON_PRO, "1.7");
        return Collections.unmodifiableMap(minimums);
    }

    /**
     * Rows of the cursor; a null cursor has none.
     */
    public static int countRows(Cursor cursor) {
        return cursor == null ? 0 : cursor.getCount();
    }

    public static boolean isNanoSeriesModel(Model model) {
        return model != null && NANO_SERIES.contains(model);
    }

    /**
     * Nano series devices cannot be connected to, so their details are never opened.
     */
    public static boolean isNanoSeries(Model model) {
        return isNanoSeriesModel(model);
    }

    public static boolean isLanyardOrNano(Model model) {
        return isNanoSeriesModel(model) || (model != null && LANYARD.contains(model));
    }

    public static boolean isNotNanoOrLanyard(Model model) {
        return model != null && !isLanyardOrNano(model);
    }

    public static boolean isPortalBeamModel(Model model) {
        return model == Model.PORTAL_BEAM;
    }

    /**
     * The Portal Beam has the thermal camera.
     */
    public static boolean isPortalBeam(Model model) {
        return isPortalBeamModel(model);
    }

    /**
     * Models that count people crossing a traffic line, which is the Portal Beam.
     */
    public static boolean isPortalBeamType(Model model) {
        return isPortalBeamModel(model);
    }

    public static boolean canTransmitBaseFrames(Model model) {
        return model != null && BASE_FRAME_MODELS.contains(model);
    }

    public static boolean supportsTelemetry(Model model) {
        return model != null && TELEMETRY_MODELS.contains(model);
    }

    /**
     * The model supports telemetry and the firmware is new enough for it. A firmware that cannot be
     * read fails the check where a minimum applies.
     */
    public static boolean canTransmitTelemetry(Device device) {
        if (device == null || !supportsTelemetry(device.getModel())) {
            return false;
        }
        String minimum = TELEMETRY_MIN_FIRMWARE.get(device.getModel());
        return minimum == null || isAtLeast(device.getFirmware(), minimum);
    }

    public static boolean hasRtc(RemoteBluetoothDevice device) {
        return device != null && isRtcModel(device.getModel());
    }

    private static boolean isRtcModel(Model model) {
        return model != null && RTC_MODELS.contains(model);
    }

    /**
     * Needed to blink the LED on request: the clock times the blink and the light sensor confirms
     * it.
     */
    public static boolean hasRtcAndLightSensor(Model model) {
        return isRtcModel(model) && LIGHT_SENSOR_MODELS.contains(model);
    }

    /**
     * False only for a readable version older than LEGACY_FIRMWARE_BELOW; an unknown version is
     * not treated as legacy.
     */
    public static boolean isNotLegacyVersion(String firmware) {
        if (!isReadableVersion(firmware)) {
            return true;
        }
        return !VersionUtils.isOlderVersion(firmware.trim(), LEGACY_FIRMWARE_BELOW);
    }

    private static boolean isAtLeast(String firmware, String minimum) {
        return isReadableVersion(firmware) && !VersionUtils.isOlderVersion(firmware.trim(), minimum);
    }

    /**
     * Dot-separated numbers only, e.g. "4.1" or "1.10.2".
     */
    private static boolean isReadableVersion(String firmware) {
        return !TextUtils.isEmpty(firmware) && firmware.trim().matches("\\d+(\\.\\d+)*");
    }
}
