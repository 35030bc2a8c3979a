package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;
import java.util.UUID;

/**
 * Replacement for the beacon SDK's Manager, written from the app's callers: a user of the cloud
 * account, with the company. Read with Gson from "manager/me" and the login responses, kept in
 * the manager table (role stored by name()), and parcelled inside the user credentials.
 */
public class Manager implements Parcelable {

    /**
     * A manager's role in the company. Stored by name() and read back with valueOf.
     */
    public enum Role {
        ADMIN,
        SUPERUSER,
        OPERATOR
    }

    private UUID id;
    private String uniqueId;
    private String email;
    private String firstName;
    private String lastName;
    private Role role;
    private UUID supervisorId;
    private Company company;

    private Manager() {
    }

    private Manager(Builder builder) {
        this.id = builder.id;
        this.uniqueId = builder.uniqueId;
        this.email = builder.email;
        this.firstName = builder.firstName;
        this.lastName = builder.lastName;
        this.role = builder.role;
        this.supervisorId = builder.supervisorId;
        this.company = builder.company;
    }

    protected Manager(Parcel in) {
        ClassLoader loader = Manager.class.getClassLoader();
        id = (UUID) in.readValue(loader);
        uniqueId = (String) in.readValue(loader);
        email = (String) in.readValue(loader);
        firstName = (String) in.readValue(loader);
        lastName = (String) in.readValue(loader);
        role = (Role) in.readValue(loader);
        supervisorId = (UUID) in.readValue(loader);
        company = (Company) in.readValue(loader);
    }

    public UUID getId() {
        return id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Role getRole() {
        return role;
    }

    public UUID getSupervisorId() {
        return supervisorId;
    }

    public Company getCompany() {
        return company;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(uniqueId);
        dest.writeValue(email);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(role);
        dest.writeValue(supervisorId);
        dest.writeValue(company);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Manager> CREATOR = new Creator<Manager>() {
        @Override
        public Manager createFromParcel(Parcel in) {
            return new Manager(in);
        }

        @Override
        public Manager[] newArray(int size) {
            return new Manager[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Manager)) return false;
        Manager that = (Manager) o;
        return Objects.equals(id, that.id)
                && Objects.equals(uniqueId, that.uniqueId)
                && Objects.equals(email, that.email)
                && Objects.equals(firstName, that.firstName)
                && Objects.equals(lastName, that.lastName)
                && role == that.role
                && Objects.equals(supervisorId, that.supervisorId)
                && Objects.equals(company, that.company);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, uniqueId, email, firstName, lastName, role, supervisorId, company);
    }

    @Override
    public String toString() {
        return "Manager{id=" + id + ", uniqueId='" + uniqueId + "', email='" + email + "', firstName='"
                + firstName + "', lastName='" + lastName + "', role=" + role + ", supervisorId="
                + supervisorId + ", company=" + company + "}";
    }

    public static class Builder {

        private UUID id;
        private String uniqueId;
        private String email;
        private String firstName;
        private String lastName;
        private Role role;
        private UUID supervisorId;
        private Company company;

        public Builder id(UUID id) {
            this.id = id;
            return this;
        }

        public Builder uniqueId(String uniqueId) {
            this.uniqueId = uniqueId;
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

        public Builder lastName(String lastName) {
            this.lastName = lastName;
            return this;
        }

        public Builder role(Role role) {
            this.role = role;
            return this;
        }

        public Builder supervisorId(UUID supervisorId) {
            this.supervisorId = supervisorId;
            return this;
        }

        public Builder company(Company company) {
            this.company = company;
            return this;
        }

        public Manager build() {
            return new Manager(this);
        }
    }
}
