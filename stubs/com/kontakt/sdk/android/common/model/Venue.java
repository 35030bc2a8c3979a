package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Venue, written from the app's callers: a place devices are
 * assigned to. Kept in the venue table (coordinates as the text the model holds, "lat" and
 * "lng"); a device row keeps only the venue id. Parcelled inside a Device.
 */
public class Venue implements Parcelable {

    private UUID id;
    private String name;
    private String description;
    private int devicesCount;
    private String coverType;
    private String imageUrl;
    private UUID managerId;
    private Access access;
    private String lat;
    private String lng;

    private Venue() {
    }

    private Venue(Builder builder) {
        this.id = builder.id;
    }

    protected Venue(Parcel in) {
        ClassLoader loader = Venue.class.getClassLoader();
        id = (UUID) in.readValue(loader);
        name = (String) in.readValue(loader);
        description = (String) in.readValue(loader);
        devicesCount = in.readInt();
        coverType = (String) in.readValue(loader);
        imageUrl = (String) in.readValue(loader);
        managerId = (UUID) in.readValue(loader);
        access = (Access) in.readValue(loader);
        lat = (String) in.readValue(loader);
        lng = (String) in.readValue(loader);
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getDevicesCount() {
        return devicesCount;
    }

    public String getCoverType() {
        return coverType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public UUID getManagerId() {
        return managerId;
    }

    public Access getAccess() {
        return access;
    }

    public String getLatitude() {
        return lat;
    }

    public String getLongitude() {
        return lng;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(description);
        dest.writeInt(devicesCount);
        dest.writeValue(coverType);
        dest.writeValue(imageUrl);
        dest.writeValue(managerId);
        dest.writeValue(access);
        dest.writeValue(lat);
        dest.writeValue(lng);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Venue> CREATOR = new Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel in) {
            return new Venue(in);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Venue)) return false;
        Venue that = (Venue) o;
        return devicesCount == that.devicesCount
                && Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(description, that.description)
                && Objects.equals(coverType, that.coverType)
                && Objects.equals(imageUrl, that.imageUrl)
                && Objects.equals(managerId, that.managerId)
                && access == that.access
                && Objects.equals(lat, that.lat)
                && Objects.equals(lng, that.lng);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, description, devicesCount, coverType, imageUrl, managerId, access, lat, lng);
    }

    @Override
    public String toString() {
        return "Venue{id=" + id + ", name='" + name + "', devicesCount=" + devicesCount + ", managerId="
                + managerId + ", access=" + access + "}";
    }

    /**
     * Only the id can be set here; the other values come from the cloud.
     */
    public static class Builder {

        private UUID id;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Venue build() {
            return new Venue(this);
        }
    }
}
