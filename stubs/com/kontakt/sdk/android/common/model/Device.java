/*
 * Holds one device's cloud record, filled only through Builder (reached by builder()), whose list
 * setters copy their argument before build() hands the fields to the private constructor. lastSeen
 * has no builder setter, so a device made by build() keeps -1. writeToParcel and the Parcel
 * constructor move the fields in one shared order, with actionsCount and lastSeen written and read
 * as primitives, so the two must change together. equals and hashCode cover every field, while
 * toString prints only some of them.
 */
package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Device, written from the app's callers: a device as the cloud
 * knows it (ids, model, firmware version, place, owner) with its current Config. A device built
 * with a few values serves as an update carrying only those values. Kept in the device table,
 * read and sent with Gson, and parcelled inside the app's device wrapper.
 */
public class Device implements Parcelable {

    private UUID id;
    private String uniqueId;
    private String mac;
    private String alias;
    private List<String> tags;
    private UUID managerId;
    private String latitude;
    private String longitude;
    private int actionsCount;
    private String firmware;
    private String secureNamespace;
    private UUID secureProximity;
    private String orderId;
    private DeviceType deviceType;
    private Specification specification;
    private Model model;
    private Venue venue;
    private Access access;
    private Config config;
    private List<SubscriptionPlan> subscriptionPlans;
    private List<Polygon> exclusions;
    private List<Polygon> inclusions;
    private long lastSeen = -1;

    private Device() {
    }

    private Device(Builder builder) {
        this.id = builder.id;
        this.uniqueId = builder.uniqueId;
        this.mac = builder.mac;
        this.alias = builder.alias;
        this.tags = builder.tags;
        this.managerId = builder.managerId;
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.actionsCount = builder.actionsCount;
        this.firmware = builder.firmware;
        this.secureNamespace = builder.secureNamespace;
        this.secureProximity = builder.secureProximity;
        this.orderId = builder.orderId;
        this.deviceType = builder.deviceType;
        this.specification = builder.specification;
        this.model = builder.model;
        this.venue = builder.venue;
        this.access = builder.access;
        this.config = builder.config;
        this.subscriptionPlans = builder.subscriptionPlans;
        this.exclusions = builder.exclusions;
        this.inclusions = builder.inclusions;
    }

    @SuppressWarnings("unchecked")
    protected Device(Parcel in) {
        ClassLoader loader = Device.class.getClassLoader();
        id = (UUID) in.readValue(loader);
        uniqueId = (String) in.readValue(loader);
        mac = (String) in.readValue(loader);
        alias = (String) in.readValue(loader);
        tags = (List<String>) in.readValue(loader);
        managerId = (UUID) in.readValue(loader);
        latitude = (String) in.readValue(loader);
        longitude = (String) in.readValue(loader);
        actionsCount = in.readInt();
        firmware = (String) in.readValue(loader);
        secureNamespace = (String) in.readValue(loader);
        secureProximity = (UUID) in.readValue(loader);
        orderId = (String) in.readValue(loader);
        deviceType = (DeviceType) in.readValue(loader);
        specification = (Specification) in.readValue(loader);
        model = (Model) in.readValue(loader);
        venue = (Venue) in.readValue(loader);
        access = (Access) in.readValue(loader);
        config = (Config) in.readValue(loader);
        subscriptionPlans = (List<SubscriptionPlan>) in.readValue(loader);
        exclusions = (List<Polygon>) in.readValue(loader);
        inclusions = (List<Polygon>) in.readValue(loader);
        lastSeen = in.readLong();
    }

    public static Builder builder() {
        return new Builder();
    }

    public UUID getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getMac() {
        return mac;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Null when not set.
     */
    public List<String> getTags() {
        return tags;
    }

    public UUID getManagerId() {
        return managerId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getActionsCount() {
        return actionsCount;
    }

    /**
     * The firmware version, such as "4.1".
     */
    public String getFirmware() {
        return firmware;
    }

    public String getSecureNamespace() {
        return secureNamespace;
    }

    public UUID getSecureProximity() {
        return secureProximity;
    }

    public String getOrderId() {
        return orderId;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public Specification getSpecification() {
        return specification;
    }

    public Model getModel() {
        return model;
    }

    public Venue getVenue() {
        return venue;
    }

    public Access getAccess() {
        return access;
    }

    public Config getConfig() {
        return config;
    }

    public List<SubscriptionPlan> getSubscriptionPlans() {
        return subscriptionPlans;
    }

    /**
     * The areas a Portal Beam leaves out of its counting.
     */
    public List<Polygon> getExclusions() {
        return exclusions;
    }

    /**
     * The areas a Portal Beam counts in.
     */
    public List<Polygon> getInclusions() {
        return inclusions;
    }

    /**
     * Unix time in seconds when the cloud last heard from the device; -1 when unknown.
     */
    public long getLastSeen() {
        return lastSeen;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(uniqueId);
        dest.writeValue(mac);
        dest.writeValue(alias);
        dest.writeValue(tags);
        dest.writeValue(managerId);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeInt(actionsCount);
        dest.writeValue(firmware);
        dest.writeValue(secureNamespace);
        dest.writeValue(secureProximity);
        dest.writeValue(orderId);
        dest.writeValue(deviceType);
        dest.writeValue(specification);
        dest.writeValue(model);
        dest.writeValue(venue);
        dest.writeValue(access);
        dest.writeValue(config);
        dest.writeValue(subscriptionPlans);
        dest.writeValue(exclusions);
        dest.writeValue(inclusions);
        dest.writeLong(lastSeen);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Device)) return false;
        Device that = (Device) o;
        return actionsCount == that.actionsCount
                && lastSeen == that.lastSeen
                && Objects.equals(id, that.id)
                && Objects.equals(uniqueId, that.uniqueId)
                && Objects.equals(mac, that.mac)
                && Objects.equals(alias, that.alias)
                && Objects.equals(tags, that.tags)
                && Objects.equals(managerId, that.managerId)
                && Objects.equals(latitude, that.latitude)
                && Objects.equals(longitude, that.longitude)
                && Objects.equals(firmware, that.firmware)
                && Objects.equals(secureNamespace, that.secureNamespace)
                && Objects.equals(secureProximity, that.secureProximity)
                && Objects.equals(orderId, that.orderId)
                && deviceType == that.deviceType
                && specification == that.specification
                && model == that.model
                && Objects.equals(venue, that.venue)
                && access == that.access
                && Objects.equals(config, that.config)
                && Objects.equals(subscriptionPlans, that.subscriptionPlans)
                && Objects.equals(exclusions, that.exclusions)
                && Objects.equals(inclusions, that.inclusions);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, uniqueId, mac, alias, tags, managerId, latitude, longitude, actionsCount, firmware,
                secureNamespace, secureProximity, orderId, deviceType, specification, model, venue, access, config,
                subscriptionPlans, exclusions, inclusions, lastSeen);
    }

    @Override
    public String toString() {
        return "Device{id=" + id + ", uniqueId='" + uniqueId + "', mac='" + mac + "', alias='" + alias
                + "', model=" + model + ", firmware='" + firmware + "', deviceType=" + deviceType
                + ", specification=" + specification + ", managerId=" + managerId + ", access=" + access
                + ", venue=" + venue + ", tags=" + tags + ", lastSeen=" + lastSeen + ", config=" + config + "}";
    }

    public static class Builder {

        private UUID id;
        private String uniqueId;
        private String mac;
        private String alias;
        private List<String> tags;
        private UUID managerId;
        private String latitude;
        private String longitude;
        private int actionsCount;
        private String firmware;
        private String secureNamespace;
        private UUID secureProximity;
        private String orderId;
        private DeviceType deviceType;
        private Specification specification;
        private Model model;
        private Venue venue;
        private Access access;
        private Config config;
        private List<SubscriptionPlan> subscriptionPlans;
        private List<Polygon> exclusions;
        private List<Polygon> inclusions;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder mac(String mac) {
            this.mac = mac;
            return this;
        }

        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        public Builder tags(List<String> tags) {
            this.tags = tags != null ? new ArrayList<>(tags) : null;
            return this;
        }

        public Builder managerId(UUID managerId) {
            this.managerId = managerId;
            return this;
        }

        public Builder latitude(String latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(String longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder actionsCount(int actionsCount) {
            this.actionsCount = actionsCount;
            return this;
        }

        public Builder firmware(String firmware) {
            this.firmware = firmware;
            return this;
        }

        public Builder secureNamespace(String secureNamespace) {
            this.secureNamespace = secureNamespace;
            return this;
        }

        public Builder secureProximity(UUID secureProximity) {
            this.secureProximity = secureProximity;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder deviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder specification(Specification specification) {
            this.specification = specification;
            return this;
        }

        public Builder model(Model model) {
            this.model = model;
            return this;
        }

        public Builder venue(Venue venue) {
            this.venue = venue;
            return this;
        }

        public Builder access(Access access) {
            this.access = access;
            return this;
        }

        public Builder config(Config config) {
            this.config = config;
            return this;
        }

        public Builder subscriptionPlans(List<SubscriptionPlan> subscriptionPlans) {
            this.subscriptionPlans = subscriptionPlans != null ? new ArrayList<>(subscriptionPlans) : null;
            return this;
        }

        public Builder exclusions(List<Polygon> exclusions) {
            this.exclusions = exclusions != null ? new ArrayList<>(exclusions) : null;
            return this;
        }

        public Builder inclusions(List<Polygon> inclusions) {
            this.inclusions = inclusions != null ? new ArrayList<>(inclusions) : null;
            return this;
        }

        public Device build() {
            return new Device(this);
        }
    }
}
