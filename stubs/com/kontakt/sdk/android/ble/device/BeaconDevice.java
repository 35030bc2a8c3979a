/**
 * The beacon SDK's scanned iBeacon device, written from the app's callers (ScannedDevice reads the
 * proximity UUID, major and minor of an IBEACON device): one iBeacon advertisement.
 */
package com.kontakt.sdk.android.ble.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;

import java.util.UUID;

/**
 * Holds the iBeacon proximity UUID, major and minor on top of the shared advertisement values, and
 * parcels them after the base fields in the same order the Parcel constructor reads them back.
 */
public class BeaconDevice extends BaseDevice implements IBeaconDevice {

    private final UUID proximityUUID;
    private final int major;
    private final int minor;

    public BeaconDevice(Values values, UUID proximityUUID, int major, int minor) {
        super(values);
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }

    private BeaconDevice(Parcel in) {
        super(in);
        String uuid = in.readString();
        this.proximityUUID = uuid == null ? null : UUID.fromString(uuid);
        this.major = in.readInt();
        this.minor = in.readInt();
    }

    @Override
    public DeviceProfile getProfile() {
        return DeviceProfile.IBEACON;
    }

    @Override
    public UUID getProximityUUID() {
        return proximityUUID;
    }

    @Override
    public int getMajor() {
        return major;
    }

    @Override
    public int getMinor() {
        return minor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(proximityUUID == null ? null : proximityUUID.toString());
        dest.writeInt(major);
        dest.writeInt(minor);
    }

    public static final Parcelable.Creator<BeaconDevice> CREATOR = new Parcelable.Creator<BeaconDevice>() {
        @Override
        public BeaconDevice createFromParcel(Parcel source) {
            return new BeaconDevice(source);
        }

        @Override
        public BeaconDevice[] newArray(int size) {
            return new BeaconDevice[size];
        }
    };
}
