/*
 * Carries a type string and a detail string as a Parcelable, which lets it travel inside an Intent
 * extra such as the one SyncNotifier broadcasts.
 */
package io.kontakt.installer_app.sync.notifier;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncEvent implements Parcelable {
    private final String type;
    private final String detail;

    public SyncEvent(String type, String detail) {
        this.type = type;
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: type first, then
        // detail.
        dest.writeString(this.type);
        dest.writeString(this.detail);
    }

    protected SyncEvent(Parcel in) {
        this.type = in.readString();
        this.detail = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild events from a Parcel.
     */
    public static final Parcelable.Creator<SyncEvent> CREATOR = new Parcelable.Creator<SyncEvent>() {
        @Override
        public SyncEvent createFromParcel(Parcel source) {
            return new SyncEvent(source);
        }

        @Override
        public SyncEvent[] newArray(int size) {
            return new SyncEvent[size];
        }
    };
}
