/**
 * Replacement for the beacon SDK's EddystoneDevice, written from the app's callers (ScannedDevice
 * reads the namespace, instance id and URL of an EDDYSTONE device): one Eddystone advertisement.
 */
package com.kontakt.sdk.android.ble.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.IEddystoneDevice;

public class EddystoneDevice extends BaseDevice implements IEddystoneDevice {

    private final String namespace;
    private final String instanceId;
    private final String url;

    public EddystoneDevice(Values values, String namespace, String instanceId, String url) {
        super(values);
        this.namespace = namespace;
        this.instanceId = instanceId;
        this.url = url;
    }

    private EddystoneDevice(Parcel in) {
        super(in);
        this.namespace = in.readString();
        this.instanceId = in.readString();
        this.url = in.readString();
    }

    @Override
    public DeviceProfile getProfile() {
        return DeviceProfile.EDDYSTONE;
    }

    /** The UID frame's namespace, as hex. */
    public String getNamespace() {
        return namespace;
    }

    /** The UID frame's instance id, as hex. */
    public String getInstanceId() {
        return instanceId;
    }

    /** The URL frame's address, null when the device sends none. */
    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(namespace);
        dest.writeString(instanceId);
        dest.writeString(url);
    }

    public static final Parcelable.Creator<EddystoneDevice> CREATOR = new Parcelable.Creator<EddystoneDevice>() {
        @Override
        public EddystoneDevice createFromParcel(Parcel source) {
            return new EddystoneDevice(source);
        }

        @Override
        public EddystoneDevice[] newArray(int size) {
            return new EddystoneDevice[size];
        }
    };
}
