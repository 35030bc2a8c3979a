/**
 * The part that the beacon SDK's scanned devices (BeaconDevice, EddystoneDevice, SecureProfile)
 * share, written from the app's callers: what one advertisement told about a device, as
 * RemoteBluetoothDevice describes it. In the stand-in the values come from the simulated device
 * (com.kontakt.sdk.android.ble.simulation.SimulatedDevice) at the moment it was heard. Equality
 * goes by profile and address.
 */
package com.kontakt.sdk.android.ble.device;

import android.os.Parcel;

import com.kontakt.sdk.android.common.Proximity;
import com.kontakt.sdk.android.common.model.Model;
import com.kontakt.sdk.android.common.profile.RemoteBluetoothDevice;

import java.util.Objects;

public abstract class BaseDevice implements RemoteBluetoothDevice {

    /** RSSI at one meter assumed for distances when the device does not say (dBm). */
    public static final int DEFAULT_MEASURED_POWER = -59;

    private final String address;
    private final String uniqueId;
    private final String name;
    private final Model model;
    private final String firmwareVersion;
    private final int batteryPower;
    private final int rssi;
    private final int txPower;
    private final long timestamp;
    private final boolean shuffled;
    private final double distance;
    private byte[] password;

    protected BaseDevice(Values values) {
        this.address = values.address;
        this.uniqueId = values.uniqueId;
        this.name = values.name;
        this.model = values.model;
        this.firmwareVersion = values.firmwareVersion;
        this.batteryPower = values.batteryPower;
        this.rssi = values.rssi;
        this.txPower = values.txPower;
        this.timestamp = values.timestamp;
        this.shuffled = values.shuffled;
        this.distance = distanceOf(values.rssi, values.measuredPower);
    }

    protected BaseDevice(Parcel in) {
        this.address = in.readString();
        this.uniqueId = in.readString();
        this.name = in.readString();
        String modelName = in.readString();
        this.model = modelName == null ? null : Model.valueOf(modelName);
        this.firmwareVersion = in.readString();
        this.batteryPower = in.readInt();
        this.rssi = in.readInt();
        this.txPower = in.readInt();
        this.timestamp = in.readLong();
        this.shuffled = in.readInt() != 0;
        this.distance = in.readDouble();
        this.password = in.createByteArray();
    }

    /**
     * Log-distance estimate with path-loss exponent 2: the measured power is the RSSI at one meter,
     * so every 6 dB less doubles the distance. -1 when the RSSI is unknown (0).
     */
    static double distanceOf(int rssi, int measuredPower) {
        if (rssi == 0) {
            return -1;
        }
        return Math.pow(10, (measuredPower - rssi) / 20.0);
    }

    @Override
    public String getAddress() {
        return address;
    }

    @Override
    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Model getModel() {
        return model;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public int getBatteryPower() {
        return batteryPower;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public int getTxPower() {
        return txPower;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean isShuffled() {
        return shuffled;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    /** IMMEDIATE under half a meter, NEAR up to three meters, FAR beyond, UNKNOWN without RSSI. */
    @Override
    public Proximity getProximity() {
        if (distance < 0) {
            return Proximity.UNKNOWN;
        }
        if (distance < 0.5) {
            return Proximity.IMMEDIATE;
        }
        return distance <= 3.0 ? Proximity.NEAR : Proximity.FAR;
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
    public int describeContents() {
        return 0;
    }

    /** Subclasses write their own fields after these; the order matches the Parcel constructor. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(uniqueId);
        dest.writeString(name);
        dest.writeString(model == null ? null : model.name());
        dest.writeString(firmwareVersion);
        dest.writeInt(batteryPower);
        dest.writeInt(rssi);
        dest.writeInt(txPower);
        dest.writeLong(timestamp);
        dest.writeInt(shuffled ? 1 : 0);
        dest.writeDouble(distance);
        dest.writeByteArray(password);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseDevice)) return false;
        BaseDevice other = (BaseDevice) o;
        return getProfile() == other.getProfile() && Objects.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(getProfile(), address);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{address=" + address + ", uniqueId=" + uniqueId + ", model=" + model
                + ", rssi=" + rssi + ", battery=" + batteryPower + "}";
    }

    /** The values of one advertisement that every profile carries; filled field by field. */
    public static class Values {
        public String address;
        public String uniqueId;
        public String name;
        public Model model = Model.UNKNOWN;
        public String firmwareVersion;
        public int batteryPower = -1;
        public int rssi;
        public int txPower = -1;
        public int measuredPower = DEFAULT_MEASURED_POWER;
        public long timestamp = -1;
        public boolean shuffled;
    }
}
