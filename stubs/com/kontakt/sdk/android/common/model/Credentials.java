package com.kontakt.sdk.android.common.model;

import java.util.Objects;

/**
 * Replacement for the beacon SDK's Credentials, written from the app's callers: the passwords of
 * one device, keyed by its unique id. Read from the cloud with Gson and kept in the database
 * (device_unique_id, master_password, password).
 */
public class Credentials {

    private String masterPassword;
    private String password;
    private String uniqueId;

    private Credentials() {
    }

    private Credentials(String masterPassword, String password, String uniqueId) {
        this.masterPassword = masterPassword;
        this.password = password;
        this.uniqueId = uniqueId;
    }

    /**
     * Note the order: master password, password, then unique id.
     */
    public static Credentials create(String masterPassword, String password, String uniqueId) {
        return new Credentials(masterPassword, password, uniqueId);
    }

    public String getMasterPassword() {
        return masterPassword;
    }

    public String getPassword() {
        return password;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Credentials)) return false;
        Credentials that = (Credentials) o;
        return Objects.equals(masterPassword, that.masterPassword)
                && Objects.equals(password, that.password)
                && Objects.equals(uniqueId, that.uniqueId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(masterPassword, password, uniqueId);
    }

    @Override
    public String toString() {
        // The passwords are left out.
        return "Credentials{uniqueId='" + uniqueId + "'}";
    }
}
