/**
 * Replacement for the beacon SDK's DeviceUtils, written from the callers (device lists and settings
 * screens choose gateway or beacon views with it; the packets item offers button packets with it):
 * what a device model is and can do.
 */
package com.kontakt.sdk.android.ble.util;

import com.kontakt.sdk.android.common.model.Model;

import java.util.EnumSet;
import java.util.Set;

public final class DeviceUtils {

    private static final Set<Model> GATEWAYS = EnumSet.of(Model.GATEWAY, Model.PORTAL_LIGHT);

    /** Models with a button that can send button packets (the stand-in's list). */
    private static final Set<Model> WITH_BUTTON = EnumSet.of(Model.SMART_BADGE, Model.CARD_BEACON_2,
            Model.PUCK_TAG, Model.UNIVERSAL_TAG, Model.BRACELET_TAG, Model.BRACELET_TAG_2);

    private DeviceUtils() {
    }

    /** True for the Wi-Fi gateways (Gateway, Portal Light); false for null. */
    public static boolean isGateway(Model model) {
        return model != null && GATEWAYS.contains(model);
    }

    public static boolean hasButtonFeature(Model model) {
        return model != null && WITH_BUTTON.contains(model);
    }
}
