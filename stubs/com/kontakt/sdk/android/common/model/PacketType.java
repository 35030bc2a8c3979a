package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's PacketType, written from the app's callers: an advertising
 * packet a device can send. The database stores it by name(); the details screens show it by its
 * short name and read it back with fromShortName (the list is split on commas, so short names
 * hold none).
 */
public enum PacketType {
    IBEACON("iBeacon"),
    EDDYSTONE_UID("UID"),
    EDDYSTONE_URL("URL"),
    EDDYSTONE_TLM("TLM"),
    EDDYSTONE_EID("EID"),
    EDDYSTONE_ETLM("ETLM"),
    KONTAKT("Kontakt"),
    KONTAKT_LOCATION("Kontakt Location"),
    KONTAKT_TLM("Kontakt TLM"),
    BUTTON_IBEACON("Button iBeacon"),
    PEOPLE_DETECTION_FRAME("People Detection");

    private final String shortName;

    PacketType(String shortName) {
        this.shortName = shortName;
    }

    public String getShortName() {
        return shortName;
    }

    /**
     * Matches the short name exactly. Throws IllegalArgumentException for any other text.
     */
    public static PacketType fromShortName(String shortName) {
        for (PacketType packetType : values()) {
            if (packetType.shortName.equals(shortName)) {
                return packetType;
            }
        }
        throw new IllegalArgumentException("Unknown packet type short name: " + shortName);
    }
}
