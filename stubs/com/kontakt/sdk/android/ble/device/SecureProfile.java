/**
 * Replacement for the beacon SDK's SecureProfile, written from the app's callers
 * (Transformations$ScannedDevices reads the telemetry of scanned devices that are secure profiles;
 * SecureProfileEvent hands them out as ISecureProfile): one Kontakt secure-profile advertisement
 * with the telemetry, location and people-detection frames heard with it.
 */
package com.kontakt.sdk.android.ble.device;

import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.ble.spec.KontaktLocation;
import com.kontakt.sdk.android.ble.spec.KontaktTelemetry;
import com.kontakt.sdk.android.ble.spec.PeopleDetectionFrame;
import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.profile.ISecureProfile;

/**
 * Adds telemetry, location and people-detection frames to the shared advertisement values, with
 * MAC address and battery level returning the base address and battery power. The parcel writes
 * telemetry as JSON or null, and puts a 0/1 presence flag before the location and before the
 * people-detection frame, so the Parcel constructor must read them in that order.
 */
public class SecureProfile extends BaseDevice implements ISecureProfile {

    private final KontaktTelemetry telemetry;
    private final KontaktLocation location;
    private final PeopleDetectionFrame peopleDetectionFrame;

    public SecureProfile(Values values, KontaktTelemetry telemetry, KontaktLocation location,
                         PeopleDetectionFrame peopleDetectionFrame) {
        super(values);
        this.telemetry = telemetry;
        this.location = location;
        this.peopleDetectionFrame = peopleDetectionFrame;
    }

    private SecureProfile(Parcel in) {
        super(in);
        String telemetryJson = in.readString();
        this.telemetry = telemetryJson == null ? null : KontaktTelemetry.fromJson(telemetryJson);
        this.location = in.readInt() != 0 ? new KontaktLocation(in.readLong()) : null;
        this.peopleDetectionFrame = in.readInt() != 0 ? PeopleDetectionFrame.CREATOR.createFromParcel(in) : null;
    }

    @Override
    public DeviceProfile getProfile() {
        return DeviceProfile.KONTAKT_SECURE;
    }

    @Override
    public String getMacAddress() {
        return getAddress();
    }

    @Override
    public int getBatteryLevel() {
        return getBatteryPower();
    }

    @Override
    public KontaktTelemetry getTelemetry() {
        return telemetry;
    }

    @Override
    public KontaktLocation getLocation() {
        return location;
    }

    @Override
    public PeopleDetectionFrame getPeopleDetectionFrame() {
        return peopleDetectionFrame;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(telemetry == null ? null : telemetry.toJson());
        dest.writeInt(location == null ? 0 : 1);
        if (location != null) {
            dest.writeLong(location.getLocalTimeMs());
        }
        dest.writeInt(peopleDetectionFrame == null ? 0 : 1);
        if (peopleDetectionFrame != null) {
            peopleDetectionFrame.writeToParcel(dest, flags);
        }
    }

    public static final Parcelable.Creator<SecureProfile> CREATOR = new Parcelable.Creator<SecureProfile>() {
        @Override
        public SecureProfile createFromParcel(Parcel source) {
            return new SecureProfile(source);
        }

        @Override
        public SecureProfile[] newArray(int size) {
            return new SecureProfile[size];
        }
    };
}
