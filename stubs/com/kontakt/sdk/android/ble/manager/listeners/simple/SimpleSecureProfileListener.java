/**
 * Replacement for the beacon SDK's SimpleSecureProfileListener, written from the callers: a
 * SecureProfileListener whose callbacks do nothing, so subclasses override only those they need.
 */
package com.kontakt.sdk.android.ble.manager.listeners.simple;

import com.kontakt.sdk.android.ble.manager.listeners.SecureProfileListener;
import com.kontakt.sdk.android.common.profile.ISecureProfile;

import java.util.List;

public abstract class SimpleSecureProfileListener implements SecureProfileListener {

    @Override
    public void onProfileDiscovered(ISecureProfile profile) {
    }

    @Override
    public void onProfilesUpdated(List<ISecureProfile> profiles) {
    }

    @Override
    public void onProfileLost(ISecureProfile profile) {
    }
}
