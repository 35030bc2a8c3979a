package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's Model, written from the app's callers: the hardware model of a
 * device. The database stores it by name() and reads it back with fromString; dialog arguments
 * carry it as getCode() and read it back with fromCode; parcels use ordinal().
 */
public enum Model {
    UNKNOWN(0, "Unknown"),
    SMART_BEACON(1, "Smart Beacon"),
    SMART_BEACON_3(2, "Smart Beacon 3"),
    SMART_BEACON_3H(3, "Smart Beacon 3H"),
    BEACON_PRO(4, "Beacon Pro"),
    TAG_BEACON(5, "Tag Beacon"),
    HEAVY_DUTY_BEACON(6, "Heavy Duty Beacon"),
    CARD_BEACON(7, "Card Beacon"),
    CARD_BEACON_2(8, "Card Beacon 2"),
    ANCHOR_BEACON_2(9, "Anchor Beacon 2"),
    USB_BEACON(10, "USB Beacon"),
    UNIVERSAL_TAG(11, "Universal Tag"),
    TOUGH_BEACON_2(12, "Tough Beacon 2"),
    SMART_BADGE(13, "Smart Badge"),
    PUCK_TAG(14, "Puck Tag"),
    NANO_TAG(15, "Nano Tag"),
    NANO_SERIES(16, "Nano Series"),
    LANYARD_TAG(17, "Lanyard Tag"),
    BRACELET_TAG(18, "Bracelet Tag"),
    BRACELET_TAG_2(19, "Bracelet Tag 2"),
    ASSET_TAG_2(20, "Asset Tag 2"),
    GATEWAY(21, "Gateway"),
    PORTAL_BEAM(22, "Portal Beam"),
    PORTAL_LIGHT(23, "Portal Light"),
    MINEW_E5(24, "Minew E5"),
    MINEW_E7(25, "Minew E7"),
    MINEW_E8(26, "Minew E8"),
    MINEW_I3(27, "Minew I3"),
    MINEW_I7(28, "Minew I7"),
    MINEW_S1(29, "Minew S1");

    private final int code;
    private final String productName;

    Model(int code, String productName) {
        this.code = code;
        this.productName = productName;
    }

    public int getCode() {
        return code;
    }

    public String getProductName() {
        return productName;
    }

    /**
     * Unknown codes give UNKNOWN.
     */
    public static Model fromCode(int code) {
        for (Model model : values()) {
            if (model.code == code) {
                return model;
            }
        }
        return UNKNOWN;
    }

    /**
     * Accepts the name() form (any case) and the product name; null or anything else gives
     * UNKNOWN.
     */
    public static Model fromString(String value) {
        if (value == null) {
            return UNKNOWN;
        }
        String trimmed = value.trim();
        for (Model model : values()) {
            if (model.name().equalsIgnoreCase(trimmed) || model.productName.equalsIgnoreCase(trimmed)) {
                return model;
            }
        }
        return UNKNOWN;
    }
}
