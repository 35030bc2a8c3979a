/*
 * Snapshot of a remote Bluetooth device implementing the SDK's device interface, built from a live
 * scan result, from a DeviceWrapper, from explicit fields, or from a parcel. iBeacon identity
 * (proximity UUID, major, minor) and Eddystone identity (namespace, instance id, URL) sit side by
 * side, with the unused set held as null and -1. Equality and hashing depend only on the address.
 * Scan measurements are final, while name, id, address, battery, firmware, shuffle state, password
 * and model can be changed by setters.
 */
package io.kontakt.installer_app.common.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kontakt.sdk.android.ble.device.EddystoneDevice;
import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.Config;
import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.IBeaconDevice;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.List;
import java.util.UUID;

public class ScannedDevice implements RemoteBluetoothDevice {

    private String name;
    private String uniqueId;
    private final DeviceProfile profile;
    private final double distance;
    private int batteryPower;
    private final int rssi;
    private String address;
    private String firmwareVersion;
    private boolean shuffled;
    private final long timestamp;
    private final Proximity proximity;
    private final int txPower;
    /**
     * Never copied from a source device; set only through setPassword or a parcel.
     */
    private byte[] password;
    private Model model;

    /**
     * iBeacon identity; the copy constructor leaves it null and major and minor -1 for any other
     * profile.
     */
    private final UUID proximityUuid;
    private final int major;
    private final int minor;

    /**
     * Eddystone identity; the copy constructor leaves these null for any profile but EDDYSTONE.
     */
    private final String namespace;
    private final String instanceId;
    private final String url;

    /**
     * Copies the common fields from any remote device, then reads the profile-specific identity;
     * the name is copied but the password is not.
     */
    public ScannedDevice(RemoteBluetoothDevice device) {
        this.name = device.getName();
        this.uniqueId = device.getUniqueId();
        this.profile = device.getProfile();
        this.distance = device.getDistance();
        this.batteryPower = device.getBatteryPower();
        this.rssi = device.getRssi();
        this.address = device.getAddress();
        this.firmwareVersion = device.getFirmwareVersion();
        this.shuffled = device.isShuffled();
        this.timestamp = device.getTimestamp();
        this.proximity = device.getProximity();
        this.txPower = device.getTxPower();
        this.model = device.getModel();

        // The profile decides which identity fields are read; each of the three branches assigns
        // every final identity field exactly once.
        if (device.getProfile() == DeviceProfile.IBEACON) {
            // The cast needs the device to really be an IBeaconDevice whenever its profile says
            // IBEACON, otherwise ClassCastException is thrown.
            IBeaconDevice iBeaconDevice = (IBeaconDevice) device;

            this.proximityUuid = iBeaconDevice.getProximityUUID();
            this.major = iBeaconDevice.getMajor();
            this.minor = iBeaconDevice.getMinor();

            this.namespace = null;
            this.instanceId = null;
            this.url = null;

        } else if (device.getProfile() == DeviceProfile.EDDYSTONE) {
            this.proximityUuid = null;
            this.major = -1;
            this.minor = -1;

            // Same rule: an EDDYSTONE profile must come with an EddystoneDevice instance.
            EddystoneDevice eddystoneDevice = (EddystoneDevice) device;
            this.namespace = eddystoneDevice.getNamespace();
            this.instanceId = eddystoneDevice.getInstanceId();
            this.url = eddystoneDevice.getUrl();
        } else {
            this.proximityUuid = null;
            this.major = -1;
            this.minor = -1;

            this.namespace = null;
            this.instanceId = null;
            this.url = null;
        }
    }

    /**
     * Builds a record from stored device data rather than a scan: there is no name or address,
     * distance, battery and RSSI are -1, the timestamp is -1L and proximity is null. A null
     * wrapper is rejected, and a wrapper whose device or config is null throws
     * NullPointerException.
     */
    public static ScannedDevice fromWrapper(DeviceWrapper deviceWrapper) {
        SDKPreconditions.checkNotNull(deviceWrapper);
        Device device = deviceWrapper.getDevice();
        Config config = device.getConfig();
        List<DeviceProfile> profileList = config.getProfiles();

        // Only the first configured profile is kept; for example profiles [EDDYSTONE, IBEACON]
        // give EDDYSTONE, and a null or empty list gives a null profile.
        DeviceProfile profile = (profileList == null || profileList.isEmpty()) ? null : profileList.get(0);

        // The config's proximity value goes into the proximityUuid slot, while the Proximity
        // argument is null.
        return new ScannedDevice(
                device.getUniqueId(),
                profile,
                -1,
                -1,
                -1,
                null,
                device.getFirmware(),
                config.isShuffled(),
                -1L,
                null,
                config.getTxPower(),
                config.getProximity(),
                config.getMajor(),
                config.getMinor(),
                config.getNamespace(),
                config.getInstanceId(),
                config.getUrl(),
                device.getModel());
    }

    /**
     * Changing the address changes equals and hashCode, so a record already in a hash-based
     * collection will no longer be found there.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    /**
     * Two records match when their addresses are equal as strings, including when both are null,
     * so records built by fromWrapper all equal one another until an address is set.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o == null || !(o instanceof ScannedDevice)) return false;
        ScannedDevice o1 = (ScannedDevice) o;
        return TextUtils.equals(this.address, o1.address);
    }

    public void setName(String name) {
        this.name = name;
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
        return distance;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public byte[] getPassword() {
        return password;
    }

    @Override
    public DeviceProfile getProfile() {
        return profile;
    }

    @Override
    public Proximity getProximity() {
        return proximity;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getTxPower() {
        return txPower;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }


    @Override
    public int hashCode() {
        // Hashes the address alone, matching equals; a null address hashes to 0.
        return address == null ? 0 : address.hashCode();
    }

    @Override
    public boolean isShuffled() {
        return shuffled;
    }

    @Override
    public void setPassword(byte[] password) {
        this.password = password;
    }

    public void setShuffled(boolean shuffled) {
        this.shuffled = shuffled;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in a fixed order that the parcel constructor reads back exactly; enums go as
     * ordinals with -1 for null, and any field added here must be added there at the same
     * position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte(this.shuffled ? (byte) 1 : (byte) 0);
        dest.writeByteArray(this.password);
        dest.writeString(this.uniqueId);
        dest.writeInt(this.profile == null ? -1 : this.profile.ordinal());
        dest.writeInt(this.model == null ? -1 : this.model.ordinal());
        dest.writeDouble(this.distance);
        dest.writeInt(this.batteryPower);
        dest.writeInt(this.rssi);
        dest.writeString(this.address);
        dest.writeString(this.firmwareVersion);
        dest.writeLong(this.timestamp);
        dest.writeInt(this.proximity == null ? -1 : this.proximity.ordinal());
        dest.writeInt(this.txPower);
        dest.writeSerializable(this.proximityUuid);
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeString(this.namespace);
        dest.writeString(this.instanceId);
        dest.writeString(this.url);
    }

    /**
     * Field-by-field constructor used by fromWrapper; the name and password are left null.
     */
    public ScannedDevice(
            String uniqueId,
            DeviceProfile profile,
            double distance,
            int batteryPower,
            int rssi,
            String address,
            String firmwareVersion,
            boolean shuffled,
            long timestamp,
            Proximity proximity,
            int txPower,
            UUID proximityUuid,
            int major,
            int minor,
            String namespace,
            String instanceId,
            String url,
            Model model) {

        this.uniqueId = uniqueId;
        this.profile = profile;
        this.distance = distance;
        this.batteryPower = batteryPower;
        this.rssi = rssi;
        this.address = address;
        this.firmwareVersion = firmwareVersion;
        this.shuffled = shuffled;
        this.timestamp = timestamp;
        this.proximity = proximity;
        this.txPower = txPower;
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;

        this.namespace = namespace;
        this.instanceId = instanceId;
        this.url = url;

        this.model = model;
    }

    /**
     * Reads fields in writeToParcel's order; -1 ordinals restore null enums, and other ordinals
     * index each enum's current constant order.
     */
    protected ScannedDevice(Parcel in) {
        this.name = in.readString();
        this.shuffled = in.readByte() != 0;
        this.password = in.createByteArray();
        this.uniqueId = in.readString();
        int tmpProfile = in.readInt();
        this.profile = tmpProfile == -1 ? null : DeviceProfile.values()[tmpProfile];
        int tmpModel = in.readInt();
        this.model = tmpModel == -1 ? null : Model.values()[tmpModel];
        this.distance = in.readDouble();
        this.batteryPower = in.readInt();
        this.rssi = in.readInt();
        this.address = in.readString();
        this.firmwareVersion = in.readString();
        this.timestamp = in.readLong();
        int tmpProximity = in.readInt();
        this.proximity = tmpProximity == -1 ? null : Proximity.values()[tmpProximity];
        this.txPower = in.readInt();
        this.proximityUuid = (UUID) in.readSerializable();
        this.major = in.readInt();
        this.minor = in.readInt();
        this.namespace = in.readString();
        this.instanceId = in.readString();
        this.url = in.readString();
    }

    /**
     * Lets Android rebuild instances from a parcel through the parcel constructor.
     */
    public static final Creator<ScannedDevice> CREATOR = new Creator<ScannedDevice>() {
        @Override
        public ScannedDevice createFromParcel(Parcel source) {
            return new ScannedDevice(source);
        }

        @Override
        public ScannedDevice[] newArray(int size) {
            return new ScannedDevice[size];
        }
    };
}
