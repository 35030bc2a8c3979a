/*
 * Holds one device's settings, filled only through Builder, whose list and map setters copy their
 * argument before build() hands every field to the private constructor. writeToParcel and the
 * Parcel constructor move the same fields in the same order, boxed values through writeValue and
 * readValue and the two primitives through writeInt and writeLong, so a field added to one must go
 * to the same place in the other. applyConfig merges another config into this one field by field,
 * skipping null values and a temperature offset of 127, and it never takes the unique id or the
 * secure fields. applySecureConfig merges only the secure fields, skipping nulls and a response
 * time of 0. equals and hashCode cover every field, the secure ones included.
 */
package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.profile.DeviceProfile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Config, written from the app's callers: the settings of one
 * device (by unique id), either read from it or to be written to it. A setting left null is not
 * set, so a config built with one value changes only that value. The temperature offset uses 127
 * for "not set". A secure config is one that carries the encrypted request the device applies
 * (isSecureConfig); the device's encrypted answer and its time come back as the secure response.
 * Kept in the config and device tables, serialized with Gson for logs and the cloud, and parcelled
 * into dialog arguments.
 */
public class Config implements Parcelable {

    /**
     * The temperature offset that means "not set".
     */
    private static final int NO_TEMPERATURE_OFFSET = 127;

    private String uniqueId;
    private UUID proximity;
    private Integer major;
    private Integer minor;
    private Integer txPower;
    private Integer interval;
    private String name;
    private String namespace;
    private String instanceId;
    private String url;
    private List<DeviceProfile> profiles;
    private List<PacketType> packets;
    private Boolean shuffled;
    private List<Integer> rssi0m;
    private List<Integer> rssi1m;
    private PowerSaving powerSaving;
    private int temperatureOffset = NO_TEMPERATURE_OFFSET;
    private List<TelemetryField> telemetryFields;
    private OccupancyModel occupancyModel;
    private Integer roomNumber;
    private Integer irRoomNumber;
    private Long bleScanIntervalSeconds;
    private TrafficLine trafficLine;
    private Network gatewayNetwork;
    private Map<String, String> customConfiguration;
    private String secureRequest;
    private String secureResponse;
    private long secureResponseTime;

    private Config() {
    }

    private Config(Builder builder) {
        this.uniqueId = builder.uniqueId;
        this.proximity = builder.proximity;
        this.major = builder.major;
        this.minor = builder.minor;
        this.txPower = builder.txPower;
        this.interval = builder.interval;
        this.name = builder.name;
        this.namespace = builder.namespace;
        this.instanceId = builder.instanceId;
        this.url = builder.url;
        this.profiles = builder.profiles;
        this.packets = builder.packets;
        this.shuffled = builder.shuffled;
        this.rssi0m = builder.rssi0m;
        this.rssi1m = builder.rssi1m;
        this.powerSaving = builder.powerSaving;
        this.temperatureOffset = builder.temperatureOffset;
        this.telemetryFields = builder.telemetryFields;
        this.occupancyModel = builder.occupancyModel;
        this.roomNumber = builder.roomNumber;
        this.irRoomNumber = builder.irRoomNumber;
        this.bleScanIntervalSeconds = builder.bleScanIntervalSeconds;
        this.trafficLine = builder.trafficLine;
        this.gatewayNetwork = builder.gatewayNetwork;
        this.customConfiguration = builder.customConfiguration;
        this.secureRequest = builder.secureRequest;
        this.secureResponse = builder.secureResponse;
        this.secureResponseTime = builder.secureResponseTime;
    }

    @SuppressWarnings("unchecked")
    protected Config(Parcel in) {
        ClassLoader loader = Config.class.getClassLoader();
        uniqueId = (String) in.readValue(loader);
        proximity = (UUID) in.readValue(loader);
        major = (Integer) in.readValue(loader);
        minor = (Integer) in.readValue(loader);
        txPower = (Integer) in.readValue(loader);
        interval = (Integer) in.readValue(loader);
        name = (String) in.readValue(loader);
        namespace = (String) in.readValue(loader);
        instanceId = (String) in.readValue(loader);
        url = (String) in.readValue(loader);
        profiles = (List<DeviceProfile>) in.readValue(loader);
        packets = (List<PacketType>) in.readValue(loader);
        shuffled = (Boolean) in.readValue(loader);
        rssi0m = (List<Integer>) in.readValue(loader);
        rssi1m = (List<Integer>) in.readValue(loader);
        powerSaving = (PowerSaving) in.readValue(loader);
        temperatureOffset = in.readInt();
        telemetryFields = (List<TelemetryField>) in.readValue(loader);
        occupancyModel = (OccupancyModel) in.readValue(loader);
        roomNumber = (Integer) in.readValue(loader);
        irRoomNumber = (Integer) in.readValue(loader);
        bleScanIntervalSeconds = (Long) in.readValue(loader);
        trafficLine = (TrafficLine) in.readValue(loader);
        gatewayNetwork = (Network) in.readValue(loader);
        customConfiguration = (Map<String, String>) in.readValue(loader);
        secureRequest = (String) in.readValue(loader);
        secureResponse = (String) in.readValue(loader);
        secureResponseTime = in.readLong();
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * The iBeacon proximity UUID.
     */
    public UUID getProximity() {
        return proximity;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public Integer getTxPower() {
        return txPower;
    }

    /**
     * The advertising interval in milliseconds.
     */
    public Integer getInterval() {
        return interval;
    }

    /**
     * The Bluetooth name.
     */
    public String getName() {
        return name;
    }

    /**
     * The Eddystone namespace, 20 hex characters.
     */
    public String getNamespace() {
        return namespace;
    }

    /**
     * The Eddystone instance id, 12 hex characters.
     */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * The Eddystone URL.
     */
    public String getUrl() {
        return url;
    }

    /**
     * Never null: no profiles give an empty list.
     */
    public List<DeviceProfile> getProfiles() {
        return profiles != null ? profiles : Collections.<DeviceProfile>emptyList();
    }

    /**
     * Never null: no packets give an empty list.
     */
    public List<PacketType> getPackets() {
        return packets != null ? packets : Collections.<PacketType>emptyList();
    }

    /**
     * Null when not set.
     */
    public Boolean getShuffled() {
        return shuffled;
    }

    /**
     * False when not set.
     */
    public boolean isShuffled() {
        return shuffled != null && shuffled;
    }

    /**
     * Calibrated RSSI at 0 m; null when not set.
     */
    public List<Integer> getRssi0m() {
        return rssi0m;
    }

    /**
     * Calibrated RSSI at 1 m; null when not set.
     */
    public List<Integer> getRssi1m() {
        return rssi1m;
    }

    public PowerSaving getPowerSaving() {
        return powerSaving;
    }

    /**
     * 127 when not set.
     */
    public int getTemperatureOffset() {
        return temperatureOffset;
    }

    /**
     * Never null: no fields give an empty list.
     */
    public List<TelemetryField> getTelemetryFields() {
        return telemetryFields != null ? telemetryFields : Collections.<TelemetryField>emptyList();
    }

    /**
     * UNKNOWN when not set.
     */
    public OccupancyModel getOccupancyModel() {
        return occupancyModel != null ? occupancyModel : OccupancyModel.UNKNOWN;
    }

    public Integer getRoomNumber() {
        return roomNumber;
    }

    /**
     * The room number a Portal Beam reports in its people detection (IR) frames.
     */
    public Integer getIrRoomNumber() {
        return irRoomNumber;
    }

    public Long getBleScanIntervalSeconds() {
        return bleScanIntervalSeconds;
    }

    public TrafficLine getTrafficLine() {
        return trafficLine;
    }

    /**
     * The Wi-Fi network a gateway is to join.
     */
    public Network getGatewayNetwork() {
        return gatewayNetwork;
    }

    /**
     * Raw settings by their hex key, such as "A008"; null when none.
     */
    public Map<String, String> getCustomConfiguration() {
        return customConfiguration;
    }

    public String getSecureRequest() {
        return secureRequest;
    }

    public String getSecureResponse() {
        return secureResponse;
    }

    /**
     * Unix time of the secure response; 0 when there is none.
     */
    public long getSecureResponseTime() {
        return secureResponseTime;
    }

    /**
     * True when the config carries an encrypted request, so it can go to the device as it is.
     */
    public boolean isSecureConfig() {
        return secureRequest != null && !secureRequest.isEmpty();
    }

    /**
     * Sets the encrypted request made for this config.
     */
    public void applySecureRequest(String secureRequest) {
        this.secureRequest = secureRequest;
    }

    /**
     * Takes the other config's secure request, response and response time, each only when the
     * other config has it.
     */
    public void applySecureConfig(Config other) {
        if (other.secureRequest != null) secureRequest = other.secureRequest;
        if (other.secureResponse != null) secureResponse = other.secureResponse;
        if (other.secureResponseTime != 0) secureResponseTime = other.secureResponseTime;
    }

    /**
     * Takes every setting the other config sets (the secure fields excepted), and keeps this
     * config's own value for each setting the other leaves unset.
     */
    public void applyConfig(Config other) {
        if (other.proximity != null) proximity = other.proximity;
        if (other.major != null) major = other.major;
        if (other.minor != null) minor = other.minor;
        if (other.txPower != null) txPower = other.txPower;
        if (other.interval != null) interval = other.interval;
        if (other.name != null) name = other.name;
        if (other.namespace != null) namespace = other.namespace;
        if (other.instanceId != null) instanceId = other.instanceId;
        if (other.url != null) url = other.url;
        if (other.profiles != null) profiles = other.profiles;
        if (other.packets != null) packets = other.packets;
        if (other.shuffled != null) shuffled = other.shuffled;
        if (other.rssi0m != null) rssi0m = other.rssi0m;
        if (other.rssi1m != null) rssi1m = other.rssi1m;
        if (other.powerSaving != null) powerSaving = other.powerSaving;
        if (other.temperatureOffset != NO_TEMPERATURE_OFFSET) temperatureOffset = other.temperatureOffset;
        if (other.telemetryFields != null) telemetryFields = other.telemetryFields;
        if (other.occupancyModel != null) occupancyModel = other.occupancyModel;
        if (other.roomNumber != null) roomNumber = other.roomNumber;
        if (other.irRoomNumber != null) irRoomNumber = other.irRoomNumber;
        if (other.bleScanIntervalSeconds != null) bleScanIntervalSeconds = other.bleScanIntervalSeconds;
        if (other.trafficLine != null) trafficLine = other.trafficLine;
        if (other.gatewayNetwork != null) gatewayNetwork = other.gatewayNetwork;
        if (other.customConfiguration != null) customConfiguration = other.customConfiguration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(uniqueId);
        dest.writeValue(proximity);
        dest.writeValue(major);
        dest.writeValue(minor);
        dest.writeValue(txPower);
        dest.writeValue(interval);
        dest.writeValue(name);
        dest.writeValue(namespace);
        dest.writeValue(instanceId);
        dest.writeValue(url);
        dest.writeValue(profiles);
        dest.writeValue(packets);
        dest.writeValue(shuffled);
        dest.writeValue(rssi0m);
        dest.writeValue(rssi1m);
        dest.writeValue(powerSaving);
        dest.writeInt(temperatureOffset);
        dest.writeValue(telemetryFields);
        dest.writeValue(occupancyModel);
        dest.writeValue(roomNumber);
        dest.writeValue(irRoomNumber);
        dest.writeValue(bleScanIntervalSeconds);
        dest.writeValue(trafficLine);
        dest.writeValue(gatewayNetwork);
        dest.writeValue(customConfiguration);
        dest.writeValue(secureRequest);
        dest.writeValue(secureResponse);
        dest.writeLong(secureResponseTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Config)) return false;
        Config that = (Config) o;
        return temperatureOffset == that.temperatureOffset
                && secureResponseTime == that.secureResponseTime
                && Objects.equals(uniqueId, that.uniqueId)
                && Objects.equals(proximity, that.proximity)
                && Objects.equals(major, that.major)
                && Objects.equals(minor, that.minor)
                && Objects.equals(txPower, that.txPower)
                && Objects.equals(interval, that.interval)
                && Objects.equals(name, that.name)
                && Objects.equals(namespace, that.namespace)
                && Objects.equals(instanceId, that.instanceId)
                && Objects.equals(url, that.url)
                && Objects.equals(profiles, that.profiles)
                && Objects.equals(packets, that.packets)
                && Objects.equals(shuffled, that.shuffled)
                && Objects.equals(rssi0m, that.rssi0m)
                && Objects.equals(rssi1m, that.rssi1m)
                && Objects.equals(powerSaving, that.powerSaving)
                && Objects.equals(telemetryFields, that.telemetryFields)
                && occupancyModel == that.occupancyModel
                && Objects.equals(roomNumber, that.roomNumber)
                && Objects.equals(irRoomNumber, that.irRoomNumber)
                && Objects.equals(bleScanIntervalSeconds, that.bleScanIntervalSeconds)
                && Objects.equals(trafficLine, that.trafficLine)
                && Objects.equals(gatewayNetwork, that.gatewayNetwork)
                && Objects.equals(customConfiguration, that.customConfiguration)
                && Objects.equals(secureRequest, that.secureRequest)
                && Objects.equals(secureResponse, that.secureResponse);
    }

    @Override
    public int hashCode() {
        return Objects.hash(uniqueId, proximity, major, minor, txPower, interval, name, namespace, instanceId, url,
                profiles, packets, shuffled, rssi0m, rssi1m, powerSaving, temperatureOffset, telemetryFields,
                occupancyModel, roomNumber, irRoomNumber, bleScanIntervalSeconds, trafficLine, gatewayNetwork,
                customConfiguration, secureRequest, secureResponse, secureResponseTime);
    }

    @Override
    public String toString() {
        return "Config{uniqueId='" + uniqueId + "', proximity=" + proximity + ", major=" + major + ", minor="
                + minor + ", txPower=" + txPower + ", interval=" + interval + ", name='" + name
                + "', namespace='" + namespace + "', instanceId='" + instanceId + "', url='" + url
                + "', profiles=" + profiles + ", packets=" + packets + ", shuffled=" + shuffled + ", rssi0m="
                + rssi0m + ", rssi1m=" + rssi1m + ", powerSaving=" + powerSaving + ", temperatureOffset="
                + temperatureOffset + ", telemetryFields=" + telemetryFields + ", occupancyModel="
                + occupancyModel + ", roomNumber=" + roomNumber + ", irRoomNumber=" + irRoomNumber
                + ", bleScanIntervalSeconds=" + bleScanIntervalSeconds + ", trafficLine=" + trafficLine
                + ", gatewayNetwork=" + gatewayNetwork + ", customConfiguration=" + customConfiguration
                + ", secureRequest='" + secureRequest + "', secureResponse='" + secureResponse
                + "', secureResponseTime=" + secureResponseTime + "}";
    }

    /**
     * Every setting starts unset (null, 127 for the temperature offset, 0 for the response time).
     * Lists and maps are copied.
     */
    public static class Builder {

        private String uniqueId;
        private UUID proximity;
        private Integer major;
        private Integer minor;
        private Integer txPower;
        private Integer interval;
        private String name;
        private String namespace;
        private String instanceId;
        private String url;
        private List<DeviceProfile> profiles;
        private List<PacketType> packets;
        private Boolean shuffled;
        private List<Integer> rssi0m;
        private List<Integer> rssi1m;
        private PowerSaving powerSaving;
        private int temperatureOffset = NO_TEMPERATURE_OFFSET;
        private List<TelemetryField> telemetryFields;
        private OccupancyModel occupancyModel;
        private Integer roomNumber;
        private Integer irRoomNumber;
        private Long bleScanIntervalSeconds;
        private TrafficLine trafficLine;
        private Network gatewayNetwork;
        private Map<String, String> customConfiguration;
        private String secureRequest;
        private String secureResponse;
        private long secureResponseTime;

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder proximity(UUID proximity) {
            this.proximity = proximity;
            return this;
        }

        public Builder major(Integer major) {
            this.major = major;
            return this;
        }

        public Builder minor(Integer minor) {
            this.minor = minor;
            return this;
        }

        public Builder txPower(Integer txPower) {
            this.txPower = txPower;
            return this;
        }

        public Builder interval(Integer interval) {
            this.interval = interval;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder namespace(String namespace) {
            this.namespace = namespace;
            return this;
        }

        public Builder instanceId(String instanceId) {
            this.instanceId = instanceId;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder profiles(List<DeviceProfile> profiles) {
            this.profiles = profiles != null ? new ArrayList<>(profiles) : null;
            return this;
        }

        public Builder packets(Collection<PacketType> packets) {
            this.packets = packets != null ? new ArrayList<>(packets) : null;
            return this;
        }

        public Builder shuffled(Boolean shuffled) {
            this.shuffled = shuffled;
            return this;
        }

        public Builder rssi0m(List<Integer> rssi0m) {
            this.rssi0m = rssi0m != null ? new ArrayList<>(rssi0m) : null;
            return this;
        }

        public Builder rssi1m(List<Integer> rssi1m) {
            this.rssi1m = rssi1m != null ? new ArrayList<>(rssi1m) : null;
            return this;
        }

        public Builder powerSaving(PowerSaving powerSaving) {
            this.powerSaving = powerSaving;
            return this;
        }

        /**
         * -128 to 126; 127 means "not set".
         */
        public Builder temperatureOffset(int temperatureOffset) {
            this.temperatureOffset = temperatureOffset;
            return this;
        }

        public Builder telemetryFields(Collection<TelemetryField> telemetryFields) {
            this.telemetryFields = telemetryFields != null ? new ArrayList<>(telemetryFields) : null;
            return this;
        }

        public Builder occupancyModel(OccupancyModel occupancyModel) {
            this.occupancyModel = occupancyModel;
            return this;
        }

        public Builder roomNumber(Integer roomNumber) {
            this.roomNumber = roomNumber;
            return this;
        }

        public Builder irRoomNumber(Integer irRoomNumber) {
            this.irRoomNumber = irRoomNumber;
            return this;
        }

        public Builder bleScanIntervalSeconds(Long bleScanIntervalSeconds) {
            this.bleScanIntervalSeconds = bleScanIntervalSeconds;
            return this;
        }

        public Builder trafficLine(TrafficLine trafficLine) {
            this.trafficLine = trafficLine;
            return this;
        }

        public Builder gatewayNetwork(Network gatewayNetwork) {
            this.gatewayNetwork = gatewayNetwork;
            return this;
        }

        public Builder customConfiguration(Map<String, String> customConfiguration) {
            this.customConfiguration = customConfiguration != null ? new LinkedHashMap<>(customConfiguration) : null;
            return this;
        }

        public Builder secureRequest(String secureRequest) {
            this.secureRequest = secureRequest;
            return this;
        }

        public Builder secureResponse(String secureResponse) {
            this.secureResponse = secureResponse;
            return this;
        }

        public Builder secureResponseTime(long secureResponseTime) {
            this.secureResponseTime = secureResponseTime;
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
