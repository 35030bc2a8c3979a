/**
 * Replacement for the beacon SDK's BluetoothDeviceEvent, written from the callers
 * (InternalProximityListener implementations): one scan event, its type, the profile it concerns
 * and the devices it reports (one for a discovery or loss, all seen for an update).
 */
package com.kontakt.sdk.android.ble.discovery;

import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BluetoothDeviceEvent {

    private final EventType eventType;
    private final DeviceProfile deviceProfile;
    private final List<RemoteBluetoothDevice> deviceList;
    private final long timestamp;

    public BluetoothDeviceEvent(EventType eventType, DeviceProfile deviceProfile,
                                List<? extends RemoteBluetoothDevice> deviceList, long timestamp) {
        this.eventType = eventType;
        this.deviceProfile = deviceProfile;
        this.deviceList = Collections.unmodifiableList(new ArrayList<>(deviceList));
        this.timestamp = timestamp;
    }

    public EventType getEventType() {
        return eventType;
    }

    public DeviceProfile getDeviceProfile() {
        return deviceProfile;
    }

    public List<RemoteBluetoothDevice> getDeviceList() {
        return deviceList;
    }

    /** When the event was made, in milliseconds of the system clock. */
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + eventType + ", " + deviceProfile + ", " + deviceList + "}";
    }
}
