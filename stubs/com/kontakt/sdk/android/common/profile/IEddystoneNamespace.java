/**
 * Replacement for the beacon SDK's IEddystoneNamespace, written from the app's callers: the
 * Eddystone namespace that scan callbacks report devices in. The app only passes it through.
 */
package com.kontakt.sdk.android.common.profile;

public interface IEddystoneNamespace {
}
