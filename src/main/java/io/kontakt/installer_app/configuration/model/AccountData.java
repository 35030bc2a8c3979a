/*
 * Holds an account's email, password, server number and API version, and can be passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order of email, password, server and apiVersion. A Parcel is read back strictly in the
 * order it was written, so swapping two writes would silently misassign fields.
 */
package io.kontakt.installer_app.configuration.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountData implements Parcelable {
    private String email, password;
    private int server, apiVersion;

    public AccountData(String email, String password, int server, int apiVersion) {
        this.email = email;
        this.password = password;
        this.server = server;
        this.apiVersion = apiVersion;
    }

    protected AccountData(Parcel parcel) {
        email = parcel.readString();
        password = parcel.readString();
        server = parcel.readInt();
        apiVersion = parcel.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel; it delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<AccountData> CREATOR = new Creator<AccountData>() {
        @Override
        public AccountData createFromParcel(Parcel in) {
            return new AccountData(in);
        }

        @Override
        public AccountData[] newArray(int size) {
            return new AccountData[size];
        }
    };

    public int getApiVersion() {
        return apiVersion;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }

    public int getServer() {
        return server;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Prints only the email followed by " ()" and leaves the password out of the text.
        return email + " ()";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(email);
        dest.writeString(password);
        dest.writeInt(server);
        dest.writeInt(apiVersion);
    }
}
