/**
 * Replacement for the beacon SDK's IBeaconRegion, written from the app's callers: the iBeacon region
 * that scan callbacks report devices in. The app only passes it through.
 */
package com.kontakt.sdk.android.common.profile;

public interface IBeaconRegion {
}
