/*
 * Reports the result of an authorization attempt: the provider used, whether it succeeded, the
 * user's personal data and the access token. It is Parcelable, and both directions go through a
 * single Bundle keyed by the constants below, so the Parcel constructor and writeToParcel must
 * stay in step key for key.
 */
package io.kontakt.installer_app.account.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AuthorizeEvent implements Parcelable {

    private static final String ACCESS_TOKEN = "access_token";
    private static final String AUTHORIZED = "authorized";
    private static final String PERSONAL_DATA = "personal_data";
    private static final String PROVIDER = "provider";

    /**
     * Rebuilds events through the private Parcel constructor, which is the only path that reads
     * the Bundle written by writeToParcel.
     */
    public static final Creator<AuthorizeEvent> CREATOR = new Creator<AuthorizeEvent>() {
        @Override
        public AuthorizeEvent createFromParcel(Parcel source) {
            return new AuthorizeEvent(source);
        }

        @Override
        public AuthorizeEvent[] newArray(int size) {
            return new AuthorizeEvent[size];
        }
    };

    private Provider provider;
    private boolean authorized;
    private PersonalData personalData;
    private String accessToken;

    public AuthorizeEvent(Provider provider, boolean authorized, PersonalData data, String accessToken) {
        this.provider = provider;
        this.authorized = authorized;
        this.personalData = data;
        this.accessToken = accessToken;
    }

    private AuthorizeEvent(Parcel source) {
        // The class loader is passed so the nested PersonalData Parcelable inside the Bundle can
        // be unmarshalled.
        Bundle bundle = source.readBundle(getClass().getClassLoader());

        this.provider = (Provider) bundle.getSerializable(PROVIDER);
        this.authorized = bundle.getBoolean(AUTHORIZED);
        this.personalData = bundle.getParcelable(PERSONAL_DATA);
        this.accessToken = bundle.getString(ACCESS_TOKEN);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle(getClass().getClassLoader());

        // The enum goes in as a Serializable and is cast back on read, while the personal data
        // goes in as a nested Parcelable.
        bundle.putSerializable(PROVIDER, provider);
        bundle.putBoolean(AUTHORIZED, authorized);
        bundle.putParcelable(PERSONAL_DATA, personalData);
        bundle.putString(ACCESS_TOKEN, accessToken);

        dest.writeBundle(bundle);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public PersonalData getPersonalData() {
        return personalData;
    }

    public Provider getProvider() {
        return provider;
    }

    public boolean isAuthorized() {
        return authorized;
    }
}
