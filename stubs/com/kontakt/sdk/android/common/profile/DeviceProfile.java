/**
 * Replacement for the beacon SDK's DeviceProfile, written from the app's callers: the advertising
 * profile of a device. Stored by name (ContentMapperUtil, ConfigCreatorImpl use valueOf) and by
 * ordinal (ScannedDevice parcels it), so keep names and order stable.
 */
package com.kontakt.sdk.android.common.profile;

public enum DeviceProfile {
    IBEACON,
    EDDYSTONE,
    KONTAKT_SECURE
}
