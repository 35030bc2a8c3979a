/**
 * Replacement for the beacon SDK's SecureProfileUtils, written from the app's callers: turns a
 * scanned secure profile into a RemoteBluetoothDevice that connections and writers accept.
 */
package com.kontakt.sdk.android.common.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.ISecureProfile;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

public final class SecureProfileUtils {

    private SecureProfileUtils() {
    }

    /**
     * A profile that already is a RemoteBluetoothDevice (a scanned secure profile) is returned as
     * it is. Any other profile has its MAC address, unique id, model, RSSI and battery level copied
     * into a new device with the KONTAKT_SECURE profile; the values such a profile does not carry
     * are unknown: name, firmware version and password are null, proximity is UNKNOWN, distance,
     * tx power and timestamp are -1, and the device counts as not shuffled.
     */
    public static RemoteBluetoothDevice asRemoteBluetoothDevice(ISecureProfile profile) {
        SDKPreconditions.checkNotNull(profile, "Secure profile is null");
        if (profile instanceof RemoteBluetoothDevice) {
            return (RemoteBluetoothDevice) profile;
        }
        return new SecureProfileDevice(
                profile.getMacAddress(),
                profile.getUniqueId(),
                profile.getModel(),
                profile.getRssi(),
                profile.getBatteryLevel());
    }

    /**
     * The device made by asRemoteBluetoothDevice. Equality and hash code depend only on the
     * address.
     */
    public static final class SecureProfileDevice implements RemoteBluetoothDevice {

        private final String address;
        private final String uniqueId;
        private final Model model;
        private final int rssi;
        private final int batteryPower;
        private byte[] password;

        SecureProfileDevice(String address, String uniqueId, Model model, int rssi, int batteryPower) {
            this.address = address;
            this.uniqueId = uniqueId;
            this.model = model;
            this.rssi = rssi;
            this.batteryPower = batteryPower;
        }

        private SecureProfileDevice(Parcel in) {
            this.address = in.readString();
            this.uniqueId = in.readString();
            String modelName = in.readString();
            this.model = modelName == null ? null : Model.valueOf(modelName);
            this.rssi = in.readInt();
            this.batteryPower = in.readInt();
            this.password = in.createByteArray();
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public int getBatteryPower() {
            return batteryPower;
        }

        @Override
        public double getDistance() {
            return -1;
        }

        @Override
        public String getFirmwareVersion() {
            return null;
        }

        @Override
        public Model getModel() {
            return model;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public byte[] getPassword() {
            return password;
        }

        @Override
        public void setPassword(byte[] password) {
            this.password = password;
        }

        @Override
        public DeviceProfile getProfile() {
            return DeviceProfile.KONTAKT_SECURE;
        }

        @Override
        public Proximity getProximity() {
            return Proximity.UNKNOWN;
        }

        @Override
        public int getRssi() {
            return rssi;
        }

        @Override
        public long getTimestamp() {
            return -1L;
        }

        @Override
        public int getTxPower() {
            return -1;
        }

        @Override
        public String getUniqueId() {
            return uniqueId;
        }

        @Override
        public boolean isShuffled() {
            return false;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof SecureProfileDevice)) return false;
            SecureProfileDevice other = (SecureProfileDevice) o;
            return address == null ? other.address == null : address.equals(other.address);
        }

        @Override
        public int hashCode() {
            return address == null ? 0 : address.hashCode();
        }

        @Override
        public String toString() {
            return "SecureProfileDevice{address=" + address + ", uniqueId=" + uniqueId + ", model=" + model
                    + ", rssi=" + rssi + ", batteryPower=" + batteryPower + "}";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /** Field order must match the Parcel constructor. The model is written by name. */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeString(uniqueId);
            dest.writeString(model == null ? null : model.name());
            dest.writeInt(rssi);
            dest.writeInt(batteryPower);
            dest.writeByteArray(password);
        }

        public static final Parcelable.Creator<SecureProfileDevice> CREATOR = new Parcelable.Creator<SecureProfileDevice>() {
            @Override
            public SecureProfileDevice createFromParcel(Parcel source) {
                return new SecureProfileDevice(source);
            }

            @Override
            public SecureProfileDevice[] newArray(int size) {
                return new SecureProfileDevice[size];
            }
        };
    }
}
