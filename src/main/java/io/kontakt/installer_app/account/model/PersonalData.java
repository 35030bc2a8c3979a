/*
 * Profile of a signed-in user, built from Facebook data, from a Manager or by hand through the
 * Builder, and parcelled through one Bundle. Building copies the Builder's fields and then, when
 * no provider was set, falls back to EMAIL with the email taken from the Builder's Android
 * Account. The full name is either given to the Builder, which also splits it into first and last
 * names, or composed lazily from those two on first read.
 */
package io.kontakt.installer_app.account.model;

import android.accounts.Account;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.kontakt.sdk.android.common.model.Manager;

public class PersonalData implements Parcelable {

    private Provider provider;
    private long id;
    private String firstName;
    private String lastName;
    private String email;
    private String fullName;
    private String imageUrl;

    private PersonalData(Builder builder) {
        this.provider = builder.provider;
        this.id = builder.id;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.fullName = builder.fullName;
        this.email = builder.email;
        this.imageUrl = builder.imageUrl;

        // Runs after all fields are copied, so with no provider the account name replaces any
        // email the Builder held, and the Builder must then carry a non-null Account.
        ifNotValidDataBuildFromAccount(builder.account);
    }

    protected PersonalData(Parcel in) {
        Bundle bundle = in.readBundle();
        this.provider = (Provider) bundle.getSerializable("provider");
        this.id = bundle.getLong("id");
        this.firstName = bundle.getString("first_name");
        this.lastName = bundle.getString("last_name");
        this.fullName = bundle.getString("full_name");
        this.email = bundle.getString("email");
        this.imageUrl = bundle.getString("image_url");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("provider", provider);
        bundle.putLong("id", id);
        bundle.putString("first_name", firstName);
        bundle.putString("last_name", lastName);
        // Writes through getFullName, so the parcel always carries a composed name even when none
        // was set, and it comes back as the stored fullName.
        bundle.putString("full_name", getFullName());
        bundle.putString("email", email);
        bundle.putString("image_url", imageUrl);
        dest.writeBundle(bundle);
    }

    public static final Creator<PersonalData> CREATOR = new Creator<PersonalData>() {
        @Override
        public PersonalData createFromParcel(Parcel in) {
            return new PersonalData(in);
        }

        @Override
        public PersonalData[] newArray(int size) {
            return new PersonalData[size];
        }
    };

    /**
     * Copies the Facebook id, names, email and picture URL under the FACEBOOK provider; the
     * picture and its data must be present for the URL chain to resolve.
     */
    public static PersonalData fromFacebookSocialData(FacebookSocialData data) {
        return new PersonalData.Builder()
                .provider(Provider.FACEBOOK)
                .id(data.getId())
                .firstName(data.getFirstName())
                .lastName(data.getLastName())
                .email(data.getEmail())
                .imageUrl(data.getPicture().getData().getUrl())
                .build();
    }

    /**
     * Manager data supplies no id or image, so id stays 0 and imageUrl null, under the EMAIL
     * provider.
     */
    public static PersonalData fromManagerData(Manager data) {
        return new PersonalData.Builder()
                .provider(Provider.EMAIL)
                .firstName(data.getFirstName())
                .lastName(data.getLastName())
                .email(data.getEmail())
                .imageUrl(null)
                .build();
    }

    /**
     * Acts only when provider is null. It already runs from the constructor, so calling it again
     * afterwards does nothing because the provider is then set.
     */
    public void ifNotValidDataBuildFromAccount(Account account) {
        if (provider == null) {
            this.provider = Provider.EMAIL;
            this.email = account.name;
        }
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Composed once and cached: "First" and "Last" give "First Last", a first name alone gives
     * "First " with a trailing space, and neither gives an empty string. A name set through the
     * Builder is returned as is.
     */
    public String getFullName() {
        if (fullName == null) {
            StringBuilder str = new StringBuilder();

            if (!TextUtils.isEmpty(firstName)) {
                str.append(firstName).append(" ");
            }

            if (!TextUtils.isEmpty(lastName)) {
                str.append(lastName);
            }

            fullName = str.toString();
        }
        return fullName;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public String toString() {
        // Reads the field directly, so the full name shows as null until getFullName or
        // writeToParcel has filled it.
        return "[id=" + id + " fullName=" + fullName + " email=" + email + " provider=" + provider + "]";
    }

    public static class Builder {
        private Provider provider;
        private long id;
        private String firstName;
        private String lastName;
        private String fullName;
        private String email;
        private String imageUrl;
        private Account account;

        public PersonalData build() {
            return new PersonalData(this);
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
            return this;
        }

        /**
         * Splits on single spaces. Exactly two parts give the first and last names, so "First
         * Last" gives First and Last, while "First Middle Last" or "First" becomes the whole first
         * name with an empty last name. Null or empty leaves both names untouched, and calling
         * firstName or lastName after this overrides the split.
         */
        public Builder fullName(String fullName) {
            this.fullName = fullName;

            if (!TextUtils.isEmpty(fullName)) {
                String[] spittedFullName = fullName.split(" ");
                if (spittedFullName.length == 2) {
                    firstName = spittedFullName[0];
                    lastName = spittedFullName[1];
                } else {
                    firstName = fullName;
                    lastName = "";
                }
            }
            return this;
        }

        public Builder id(long id) {
            this.id = id;
            return this;
        }

        /**
         * Only stores the Account; it is read at build time and used only when no provider was
         * set.
         */
        public Builder ifNotValidDataBuildFromAccount(Account account) {
            this.account = account;
            return this;
        }

        public Builder imageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder provider(Provider provider) {
            this.provider = provider;
            return this;
        }
    }
}
