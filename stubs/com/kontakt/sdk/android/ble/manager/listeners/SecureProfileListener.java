/**
 * Replacement for the beacon SDK's SecureProfileListener, written from the callers (the secure
 * profile and readings scanners): Kontakt secure-profile advertisements seen by a scan. Callbacks
 * run on the main thread.
 */
package com.kontakt.sdk.android.ble.manager.listeners;

import com.kontakt.sdk.android.common.profile.ISecureProfile;

import java.util.List;

public interface SecureProfileListener {

    /** First advertisement of a device during this scan. */
    void onProfileDiscovered(ISecureProfile profile);

    /** All secure profiles heard since the scan started, at each update interval. */
    void onProfilesUpdated(List<ISecureProfile> profiles);

    /** A discovered device that has not been heard for a while. */
    void onProfileLost(ISecureProfile profile);
}
