/*
 * Parcelable holder pairing an SDK device with its REST and location sync status and an enabled
 * flag. Instances come from the Builder or from a parcel, and writeToParcel and the parcel
 * constructor must keep the same field order: device, REST status, location status, enabled byte.
 * Only the enabled flag and the REST status can change after creation.
 */
package io.kontakt.installer_app.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.model.Device;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import io.kontakt.installer_app.sync.model.RestSyncStatus;

public class DeviceWrapper implements Parcelable {

    public static class Builder {

        private Device device;
        private RestSyncStatus restSyncStatus;
        private LocationSyncStatus locationSyncStatus;
        private boolean enabled;

        /**
         * A built wrapper is disabled unless setEnabled(1) was called, because the builder's flag
         * starts false and replaces the field's true default.
         */
        public DeviceWrapper build() {
            return new DeviceWrapper(this);
        }

        public Builder setDevice(Device device) {
            this.device = SDKPreconditions.checkNotNull(device);
            return this;
        }

        /**
         * Only exactly 1 means enabled; 0, 2 or -1 all give false.
         */
        public Builder setEnabled(int enabled) {
            this.enabled = enabled == 1;
            return this;
        }

        /**
         * Each setter rejects null, but fields never set stay null in the built wrapper.
         */
        public Builder setLocationSyncStatus(LocationSyncStatus locationSyncStatus) {
            this.locationSyncStatus = SDKPreconditions.checkNotNull(locationSyncStatus);
            return this;
        }

        public Builder setRestSyncStatus(RestSyncStatus restSyncStatus) {
            this.restSyncStatus = SDKPreconditions.checkNotNull(restSyncStatus);
            return this;
        }
    }

    private DeviceWrapper(Builder builder) {
        this.device = builder.device;
        this.restSyncStatus = builder.restSyncStatus;
        this.enabled = builder.enabled;
        this.locationSyncStatus = builder.locationSyncStatus;
    }

    private Device device;
    private RestSyncStatus restSyncStatus;
    private LocationSyncStatus locationSyncStatus;
    private boolean enabled = true;

    protected DeviceWrapper(Parcel in) {
        device = in.readParcelable(Device.class.getClassLoader());
        int tmpRestStatus = in.readInt();
        // -1 marks a null status; any other number indexes the enum's current constant order, so
        // reordering constants changes what a parcel decodes to.
        restSyncStatus = tmpRestStatus == -1? null : RestSyncStatus.values()[tmpRestStatus];
        int tmpLocationStatus = in.readInt();
        locationSyncStatus = tmpLocationStatus == -1 ? null : LocationSyncStatus.values()[tmpLocationStatus];
        enabled = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        // Stores the ordinal, or -1 for null, matching the decoding in the parcel constructor.
        dest.writeInt(restSyncStatus == null ? -1 : restSyncStatus.ordinal());
        dest.writeInt(locationSyncStatus == null ? -1 : locationSyncStatus.ordinal());
        // The flag travels as one byte, and reading treats any nonzero byte as true.
        dest.writeByte((byte) (enabled ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DeviceWrapper> CREATOR = new Creator<DeviceWrapper>() {
        @Override
        public DeviceWrapper createFromParcel(Parcel in) {
            return new DeviceWrapper(in);
        }

        @Override
        public DeviceWrapper[] newArray(int size) {
            return new DeviceWrapper[size];
        }
    };

    public Device getDevice() {
        return device;
    }

    public LocationSyncStatus getLocationSyncStatus() {
        return locationSyncStatus;
    }

    public RestSyncStatus getRestSyncStatus() {
        return restSyncStatus;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRestSyncStatus(RestSyncStatus restSyncStatus) {
        this.restSyncStatus = restSyncStatus;
    }
}
