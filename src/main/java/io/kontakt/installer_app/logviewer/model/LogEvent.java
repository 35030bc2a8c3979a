/*
 * Immutable record of one logged device operation: its kind, severity, time, device id and
 * optional extras with their format. Instances come from the nested Builder or from a Parcel.
 * writeToParcel packs every field into a Bundle under string keys, and the private Parcel
 * constructor reads the same keys back, so both sides must change together.
 */
package io.kontakt.installer_app.logviewer.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class LogEvent implements Parcelable {

    /**
     * Row id from the database; it stays 0 when the builder never sets it.
     */
    private final int databaseId;
    private final Type type;
    private final Date dateTime;
    private final Severity severity;
    /**
     * Free-form payload, shown as pretty-printed JSON or as plain text according to extrasType.
     */
    private final String extras;

    private final String deviceUniqueId;
    private final ExtrasType extrasType;

    public int getDatabaseId() {
        return databaseId;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public String getDeviceUniqueId() {
        return deviceUniqueId;
    }

    public String getExtras() {
        return extras;
    }

    public ExtrasType getExtrasType() {
        return extrasType;
    }

    public Severity getSeverity() {
        return severity;
    }

    public Type getType() {
        return type;
    }


    @Override
    public String toString() {
        return "LogEvent{" +
                "databaseId=" + databaseId +
                ", type=" + type +
                ", dateTime=" + dateTime +
                ", severity=" + severity +
                ", deviceUniqueId='" + deviceUniqueId + '\'' +
                ", extras='" + extras + '\'' +
                ", extrasType=" + extrasType +
                '}';
    }

    /**
     * All fields travel inside one Bundle, with the enums and the Date stored as Serializable.
     * Adding a field means adding a key here and the matching read in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Bundle bundle = new Bundle(LogEvent.class.getClassLoader());
        bundle.putInt("database_id", databaseId);
        bundle.putSerializable("type", type);
        bundle.putSerializable("date_time", dateTime);
        bundle.putSerializable("severity", severity);
        bundle.putString("extras", extras);
        bundle.putString("device_unique_id", deviceUniqueId);
        bundle.putSerializable("extras_type", extrasType);
        parcel.writeBundle(bundle);
    }

    /**
     * Parcelable requires this creator to rebuild events, for example from the arguments of the
     * details dialog.
     */
    public static final Creator<LogEvent> CREATOR = new Creator<LogEvent>() {
        @Override
        public LogEvent createFromParcel(Parcel parcel) {
            return new LogEvent(parcel);
        }

        @Override
        public LogEvent[] newArray(int i) {
            return new LogEvent[i];
        }
    };

    private LogEvent(Builder builder) {
        databaseId = builder.databaseId;
        type = builder.type;
        dateTime = builder.dateTime;
        severity = builder.severity;
        extras = builder.extras;
        deviceUniqueId = builder.deviceUniqueId;
        extrasType = builder.extrasType;
    }

    private LogEvent(Parcel parcel) {
        // The app class loader lets the Bundle resolve the Serializable enums on the reading side.
        // A key missing from the Bundle yields 0 for the id and null for the other fields.
        Bundle bundle = parcel.readBundle(LogEvent.class.getClassLoader());
        this.databaseId = bundle.getInt("database_id");
        this.type = (Type) bundle.getSerializable("type");
        this.dateTime = (Date) bundle.getSerializable("date_time");
        this.severity = (Severity) bundle.getSerializable("severity");
        this.extras = bundle.getString("extras");
        this.deviceUniqueId = bundle.getString("device_unique_id");
        this.extrasType = (ExtrasType) bundle.getSerializable("extras_type");
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public enum Severity {
        INFO,
        WARNING,
        ERROR
    }

    public enum Type {
        CONFIG,
        SECURE_CONFIG,
        COMMAND,
        CREDENTIALS,
        READING,
        CONNECT,
        OTA_UPDATE
    }

    public enum ExtrasType {

        JSON,
        PLAIN_TEXT
    }

    /**
     * Every setter returns the same builder so calls can be chained. Unset fields stay null,
     * except databaseId, which stays 0.
     */
    public static class Builder {

        private int databaseId;
        private Type type;
        private Date dateTime;
        private Severity severity;
        private String extras;

        private String deviceUniqueId;
        private ExtrasType extrasType;

        /**
         * A missing time is filled with the current moment at build time, so an event built
         * without setDateTime is stamped when built, not when its builder was created.
         */
        public LogEvent build() {
            if (dateTime == null)
                dateTime = new Date();

            return new LogEvent(this);
        }

        public Builder setDatabaseId(int databaseId) {
            this.databaseId = databaseId;
            return this;
        }

        public Builder setDateTime(Date dateTime) {
            this.dateTime = dateTime;
            return this;
        }

        public Builder setDeviceUniqueId(String deviceUniqueId) {
            this.deviceUniqueId = deviceUniqueId;
            return this;
        }

        public Builder setExtras(String extras) {
            this.extras = extras;
            return this;
        }

        public Builder setExtrasType(ExtrasType extrasType) {
            this.extrasType = extrasType;
            return this;
        }

        public Builder setSeverity(Severity severity) {
            this.severity = severity;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }
    }
}
