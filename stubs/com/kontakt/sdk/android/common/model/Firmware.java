package com.kontakt.sdk.android.common.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Firmware, written from the app's callers: a firmware release
 * that the cloud offers for a set of devices (their unique ids), with the address of its file.
 * Kept in the firmware table; the device ids are never null.
 */
public class Firmware {

    private UUID id;
    private String name;
    private String description;
    private String validVersions;
    private boolean important;
    private boolean scheduled;
    private boolean optional;
    private DeviceType deviceType;
    private List<String> deviceUniqueIds;
    private String fileUrl;
    private String fileExtension;

    private Firmware() {
    }

    private Firmware(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.description = builder.description;
        this.validVersions = builder.validVersions;
        this.important = builder.important;
        this.scheduled = builder.scheduled;
        this.optional = builder.optional;
        this.deviceType = builder.deviceType;
        this.deviceUniqueIds = builder.deviceUniqueIds;
        this.fileUrl = builder.fileUrl;
        this.fileExtension = builder.fileExtension;
    }

    public static Builder builder() {
        return new Builder();
    }

    public UUID getId() {
        return id;
    }

    /**
     * The version name, such as "4.1".
     */
    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The versions this firmware can be installed over, as the cloud gives them.
     */
    public String getValidVersions() {
        return validVersions;
    }

    public boolean isImportant() {
        return important;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public boolean isOptional() {
        return optional;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    /**
     * Never null.
     */
    public List<String> getDeviceUniqueIds() {
        return deviceUniqueIds != null ? deviceUniqueIds : Collections.<String>emptyList();
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public String getFileExtension() {
        return fileExtension;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Firmware)) return false;
        Firmware that = (Firmware) o;
        return important == that.important
                && scheduled == that.scheduled
                && optional == that.optional
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(description, that.description)
                && Objects.equals(validVersions, that.validVersions)
                && deviceType == that.deviceType
                && getDeviceUniqueIds().equals(that.getDeviceUniqueIds())
                && Objects.equals(fileUrl, that.fileUrl)
                && Objects.equals(fileExtension, that.fileExtension);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, description, validVersions, important, scheduled, optional, deviceType,
                getDeviceUniqueIds(), fileUrl, fileExtension);
    }

    @Override
    public String toString() {
        return "Firmware{id=" + id + ", name='" + name + "', deviceType=" + deviceType + ", important="
                + important + ", scheduled=" + scheduled + ", optional=" + optional + ", devices="
                + deviceUniqueIds + ", fileUrl='" + fileUrl + "'}";
    }

    public static class Builder {

        private UUID id;
        private String name;
        private String description;
        private String validVersions;
        private boolean important;
        private boolean scheduled;
        private boolean optional;
        private DeviceType deviceType;
        private List<String> deviceUniqueIds = new ArrayList<>();
        private String fileUrl;
        private String fileExtension;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder description(String description) {
            this.description = description;
            return this;
        }

        public Builder validVersions(String validVersions) {
            this.validVersions = validVersions;
            return this;
        }

        public Builder important(boolean important) {
            this.important = important;
            return this;
        }

        public Builder scheduled(boolean scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        public Builder optional(boolean optional) {
            this.optional = optional;
            return this;
        }

        public Builder deviceType(DeviceType deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        /**
         * The unique ids of the devices this firmware is for; copied, null gives none.
         */
        public Builder devices(List<String> deviceUniqueIds) {
            this.deviceUniqueIds = deviceUniqueIds != null ? new ArrayList<>(deviceUniqueIds) : new ArrayList<String>();
            return this;
        }

        public Builder fileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
            return this;
        }

        public Builder fileExtension(String fileExtension) {
            this.fileExtension = fileExtension;
            return this;
        }

        public Firmware build() {
            return new Firmware(this);
        }
    }
}
