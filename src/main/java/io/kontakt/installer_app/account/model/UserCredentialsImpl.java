/*
 * Pairs an API key with a Manager user, built either from a JSON string or by unparcelling.
 * Parcelling uses one Bundle keyed by the two constants, and the CREATOR reads the same keys back.
 */
package io.kontakt.installer_app.account.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.kontakt.sdk.android.common.model.Manager;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import org.json.JSONException;
import org.json.JSONObject;

public class UserCredentialsImpl implements UserCredentials {

    private static final String PARCELABLE_API_KEY = "parcel_api_key";
    private static final String PARCELABLE_USER = "parcel_user";

    private final String apiKey;
    private final Manager user;

    public UserCredentialsImpl(String apiKey, Manager user) {
        this.apiKey = apiKey;
        this.user = user;
    }

    /**
     * Parses the same JSON twice: a JSONObject pulls the top-level "apiKey" string, and Gson maps
     * the whole object onto Manager. A missing apiKey makes getString throw JSONException.
     */
    public static UserCredentialsImpl from(String json) throws JSONException {

        // The input goes through the not-null-or-empty precondition before either parse is tried.
        SDKPreconditions.checkNotNullOrEmpty(json, "json cannot be either null or empty");

        Gson gson = new Gson();

        String apiKey = new JSONObject(json).getString("apiKey");
        Manager user = gson.fromJson(json, Manager.class);

        return new UserCredentialsImpl(apiKey, user);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getApiKey() {
        return apiKey;
    }

    @Override
    public Manager getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The user is stored as a nested Parcelable, so the Bundle is given a class loader.
        Bundle bundle = new Bundle(getClass().getClassLoader());
        bundle.putString(PARCELABLE_API_KEY, apiKey);
        bundle.putParcelable(PARCELABLE_USER, user);

        dest.writeBundle(bundle);
    }

    public static final Parcelable.Creator<UserCredentialsImpl> CREATOR = new Creator<UserCredentialsImpl>() {
        @Override
        public UserCredentialsImpl createFromParcel(Parcel source) {

            // Reads back under the keys writeToParcel used; a key renamed on one side only yields
            // a null field.
            Bundle bundle = source.readBundle(getClass().getClassLoader());

            String apiKey = bundle.getString(PARCELABLE_API_KEY);
            Manager user = bundle.getParcelable(PARCELABLE_USER);

            return new UserCredentialsImpl(apiKey, user);
        }

        @Override
        public UserCredentialsImpl[] newArray(int size) {
            return new UserCredentialsImpl[size];
        }
    };
}
