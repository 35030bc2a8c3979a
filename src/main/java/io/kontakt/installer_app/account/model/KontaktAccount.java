/*
 * Immutable account record assembled with the nested Builder and passed between components as a
 * Parcelable. Every field is copied once, from the Builder or from a parcelled Bundle, and nothing
 * changes it afterwards. Parcelling stores all eleven values in one Bundle under the key
 * constants, with the provider reduced to its name. equals and hashCode both cover the same eleven
 * fields, so two accounts that differ only in password or in either clause flag are unequal.
 */
package io.kontakt.installer_app.account.model;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.kontakt.sdk.android.common.util.HashCodeBuilder;
import com.kontakt.sdk.android.common.util.SDKEqualsBuilder;

public class KontaktAccount implements Parcelable {

    /**
     * Bundle keys for parcelling. The Parcel constructor and writeToParcel both go through these
     * constants, so changing one renames the key on both sides, but a parcel written under the old
     * key would then read back null or false.
     */
    private static final String EMAIL = "email";
    private static final String FIRST_NAME = "firstName";
    private static final String LAST_NAME = "lastName";
    private static final String PASSWORD = "password";
    private static final String PROVIDER = "provider";
    private static final String COMPANY = "companyName";
    private static final String TECH_UPDATES_CLAUSE_ACCEPTED = "technicalUpdatesClauseAccepted";
    private static final String MARKETING_CLAUSE_ACCEPTED = "marketingPurposesClauseAccepted";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String IMAGE_URL = "imageUrl";
    private static final String ORDER_ID = "orderId";

    /**
     * All final, so the Builder and Parcel constructors are the only writers.
     */
    private final String email;
    private final String firstName;
    private final String lastName;
    private final String password;
    private final Provider provider;
    private final String accessToken;
    private final String imageUrl;
    private final String orderId;
    private final String companyName;
    private final boolean technicalUpdatesClauseAccepted;
    private final boolean marketingClauseAccepted;

    /**
     * Copies the Builder's current values, so later Builder calls don't reach an account already
     * built, and unset values stay null or false.
     */
    private KontaktAccount(Builder builder) {
        firstName = builder.firstName;
        lastName = builder.lastName;
        password = builder.password;
        email = builder.email;
        provider = builder.provider;
        accessToken = builder.accessToken;
        imageUrl = builder.imageUrl;
        orderId = builder.orderId;
        companyName = builder.companyName;
        technicalUpdatesClauseAccepted = builder.technicalUpdatesClauseAccepted;
        marketingClauseAccepted = builder.marketingClauseAccepted;
    }

    private KontaktAccount(Parcel parcel) {
        // The class loader is handed to the Bundle read, matching the loader used when the Bundle
        // was written.
        Bundle bundle = parcel.readBundle(getClass().getClassLoader());

        email = bundle.getString(EMAIL);
        firstName = bundle.getString(FIRST_NAME);
        lastName = bundle.getString(LAST_NAME);
        password = bundle.getString(PASSWORD);
        // The provider comes back from its stored name: a null provider written as an empty name
        // returns as null, and EMAIL written as "Email" returns as EMAIL.
        provider = Provider.fromProviderName(bundle.getString(PROVIDER));
        accessToken = bundle.getString(ACCESS_TOKEN);
        imageUrl = bundle.getString(IMAGE_URL);
        orderId = bundle.getString(ORDER_ID);
        companyName = bundle.getString(COMPANY);
        // A missing boolean key reads as false, the same as a clause that was not accepted.
        technicalUpdatesClauseAccepted = bundle.getBoolean(TECH_UPDATES_CLAUSE_ACCEPTED);
        marketingClauseAccepted = bundle.getBoolean(MARKETING_CLAUSE_ACCEPTED);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field must be written under the key the Parcel constructor reads. The provider is
        // stored by name, and an unset provider is stored as an empty name.
        Bundle bundle = new Bundle(getClass().getClassLoader());
        bundle.putString(EMAIL, email);
        bundle.putString(FIRST_NAME, firstName);
        bundle.putString(LAST_NAME, lastName);
        bundle.putString(PASSWORD, password);
        bundle.putString(PROVIDER, provider == null ? "" : provider.getProviderName());
        bundle.putString(ACCESS_TOKEN, accessToken);
        bundle.putString(IMAGE_URL, imageUrl);
        bundle.putString(ORDER_ID, orderId);
        bundle.putString(COMPANY, companyName);
        bundle.putBoolean(TECH_UPDATES_CLAUSE_ACCEPTED, technicalUpdatesClauseAccepted);
        bundle.putBoolean(MARKETING_CLAUSE_ACCEPTED, marketingClauseAccepted);

        dest.writeBundle(bundle);
    }

    @Override
    public boolean equals(Object object) {

        // Anything that is not a KontaktAccount, null included, is unequal, and the identity check
        // then short-circuits comparing an object with itself.
        if (object != null && object instanceof KontaktAccount) {

            if (object == this) {
                return true;
            }

            KontaktAccount kontaktAccount = (KontaktAccount) object;

            // The eleven fields compared here must match the eleven appended in hashCode, or equal
            // accounts could hash differently.
            return SDKEqualsBuilder.start()
                    .equals(firstName, kontaktAccount.firstName)
                    .equals(lastName, kontaktAccount.lastName)
                    .equals(password, kontaktAccount.password)
                    .equals(email, kontaktAccount.email)
                    .equals(provider, kontaktAccount.provider)
                    .equals(accessToken, kontaktAccount.accessToken)
                    .equals(imageUrl, kontaktAccount.imageUrl)
                    .equals(orderId, kontaktAccount.orderId)
                    .equals(companyName, kontaktAccount.companyName)
                    .equals(technicalUpdatesClauseAccepted, kontaktAccount.technicalUpdatesClauseAccepted)
                    .equals(marketingClauseAccepted, kontaktAccount.marketingClauseAccepted)
                    .result();
        }

        return false;
    }

    /**
     * Unparcels through the private Parcel constructor, which is the only way a parcelled account
     * is recreated.
     */
    public static final Creator<KontaktAccount> CREATOR = new Creator<KontaktAccount>() {
        @Override
        public KontaktAccount createFromParcel(Parcel source) {
            return new KontaktAccount(source);
        }

        @Override
        public KontaktAccount[] newArray(int size) {
            return new KontaktAccount[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastName() {
        return lastName;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPassword() {
        return password;
    }

    public Provider getProvider() {
        return provider;
    }

    /**
     * Appends the same eleven fields that equals compares, keeping equal accounts on equal hash
     * codes; a field added to one method has to be added to the other.
     */
    @Override
    public int hashCode() {
        return HashCodeBuilder.init()
                .append(firstName)
                .append(lastName)
                .append(password)
                .append(email)
                .append(provider)
                .append(accessToken)
                .append(imageUrl)
                .append(orderId)
                .append(companyName)
                .append(technicalUpdatesClauseAccepted)
                .append(marketingClauseAccepted)
                .build();
    }

    public boolean isMarketingClauseAccepted() {
        return marketingClauseAccepted;
    }

    public boolean isTechnicalUpdatesClauseAccepted() {
        return technicalUpdatesClauseAccepted;
    }

    /**
     * Mutable collector for the account fields. Every setter returns the same Builder so calls
     * chain, and build can be called more than once to get separate accounts holding the values
     * current at that moment.
     */
    public static class Builder {

        private String email;
        private String firstName;
        private String lastName;
        private String password;
        private Provider provider;
        private String accessToken;
        private String imageUrl;
        private String orderId;
        private String companyName;
        private boolean technicalUpdatesClauseAccepted;
        private boolean marketingClauseAccepted;

        public Builder accessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        /**
         * No field is required: build on an empty Builder gives an account whose strings and
         * provider are null and whose two clauses are false.
         */
        public KontaktAccount build() {
            return new KontaktAccount(this);
        }

        public Builder companyName(String companyName) {
            this.companyName = companyName;
            return this;
        }

        public Builder email(String email) {
            this.email = email;
            return this;
        }

        public Builder firstName(String firstName) {
            this.firstName = firstName;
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

        /**
         * Both clause flags default to false, so a clause counts as accepted only when its setter
         * is called with true.
         */
        public Builder marketingClauseAccepted(boolean marketingClauseAccepted) {
            this.marketingClauseAccepted = marketingClauseAccepted;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * A null provider here is parcelled as an empty name and comes back null.
         */
        public Builder provider(Provider provider) {
            this.provider = provider;
            return this;
        }

        public Builder technicalUpdatesClauseAccepted(boolean technicalUpdatesClauseAccepted) {
            this.technicalUpdatesClauseAccepted = technicalUpdatesClauseAccepted;
            return this;
        }
    }

}
