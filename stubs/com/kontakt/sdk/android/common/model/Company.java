package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Company, written from the app's callers: the company of the
 * signed-in manager and its subscription plans. Read with Gson as part of a Manager, kept in the
 * company table, and parcelled inside a Manager.
 */
public class Company implements Parcelable {

    private UUID id;
    private String name;
    private String countryCode;
    private String uniqueId;
    private List<SubscriptionPlan> subscriptionPlans;

    private Company() {
    }

    private Company(Builder builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.countryCode = builder.countryCode;
        this.uniqueId = builder.uniqueId;
        this.subscriptionPlans = builder.subscriptionPlans;
    }

    @SuppressWarnings("unchecked")
    protected Company(Parcel in) {
        ClassLoader loader = Company.class.getClassLoader();
        id = (UUID) in.readValue(loader);
        name = (String) in.readValue(loader);
        countryCode = (String) in.readValue(loader);
        uniqueId = (String) in.readValue(loader);
        subscriptionPlans = (List<SubscriptionPlan>) in.readValue(loader);
    }

    public UUID getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Never null: a company without plans gives an empty list.
     */
    public List<SubscriptionPlan> getSubscriptionPlans() {
        return subscriptionPlans != null ? subscriptionPlans : Collections.<SubscriptionPlan>emptyList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(countryCode);
        dest.writeValue(uniqueId);
        dest.writeValue(subscriptionPlans);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Company)) return false;
        Company that = (Company) o;
        return Objects.equals(id, that.id)
                && Objects.equals(name, that.name)
                && Objects.equals(countryCode, that.countryCode)
                && Objects.equals(uniqueId, that.uniqueId)
                && Objects.equals(subscriptionPlans, that.subscriptionPlans);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, countryCode, uniqueId, subscriptionPlans);
    }

    @Override
    public String toString() {
        return "Company{id=" + id + ", name='" + name + "', countryCode='" + countryCode
                + "', uniqueId='" + uniqueId + "', subscriptionPlans=" + subscriptionPlans + "}";
    }

    public static class Builder {

        private UUID id;
        private String name;
        private String countryCode;
        private String uniqueId;
        private List<SubscriptionPlan> subscriptionPlans;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder countryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
            return this;
        }

        public Builder subscriptionPlans(List<SubscriptionPlan> subscriptionPlans) {
            this.subscriptionPlans = subscriptionPlans != null ? new ArrayList<>(subscriptionPlans) : null;
            return this;
        }

        public Company build() {
            return new Company(this);
        }
    }
}
