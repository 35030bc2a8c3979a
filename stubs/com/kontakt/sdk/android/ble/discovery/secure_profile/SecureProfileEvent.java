/**
 * Replacement for the beacon SDK's SecureProfileEvent, written from the callers
 * (NearbyDevicesFragment, Transformations$ScannedDevices): a scan event about Kontakt secure
 * profiles, which also hands out the profiles as ISecureProfile.
 */
package com.kontakt.sdk.android.ble.discovery.secure_profile;

import com.kontakt.sdk.android.ble.device.SecureProfile;
import com.kontakt.sdk.android.ble.discovery.BluetoothDeviceEvent;
import com.kontakt.sdk.android.ble.discovery.EventType;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.ISecureProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SecureProfileEvent extends BluetoothDeviceEvent {

    private final List<ISecureProfile> secureProfileDevices;

    public SecureProfileEvent(EventType eventType, List<SecureProfile> profiles, long timestamp) {
        super(eventType, DeviceProfile.KONTAKT_SECURE, profiles, timestamp);
        this.secureProfileDevices = Collections.unmodifiableList(new ArrayList<ISecureProfile>(profiles));
    }

    /** The same devices as getDeviceList(). */
    public List<ISecureProfile> getSecureProfileDevices() {
        return secureProfileDevices;
    }
}
