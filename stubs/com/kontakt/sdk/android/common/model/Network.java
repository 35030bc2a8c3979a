package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Objects;

/**
 * Replacement for the beacon SDK's Network, written from the app's callers: a Wi-Fi network a
 * gateway sees or is told to join (name is the SSID, with login and password for joining). A
 * network is secure when marked so or when it has any security type; it is enterprise when its
 * types include WPA or WPA2 enterprise. Parcelled inside a Config.
 */
public class Network implements Parcelable {

    /**
     * A security type a network offers.
     */
    public enum Type {
        WEP,
        WPA_PSK,
        WPA2_PSK,
        WPA_ENTERPRISE,
        WPA2_ENTERPRISE
    }

    private String name;
    private String login;
    private String password;
    private EnumSet<Type> type;
    private boolean secure;
    private int signalStrength;

    private Network() {
    }

    private Network(Builder builder) {
        this.name = builder.name;
        this.login = builder.login;
        this.password = builder.password;
        this.type = builder.type;
        this.secure = builder.secure;
        this.signalStrength = builder.signalStrength;
    }

    @SuppressWarnings("unchecked")
    protected Network(Parcel in) {
        ClassLoader loader = Network.class.getClassLoader();
        name = (String) in.readValue(loader);
        login = (String) in.readValue(loader);
        password = (String) in.readValue(loader);
        type = (EnumSet<Type>) in.readValue(loader);
        secure = in.readInt() != 0;
        signalStrength = in.readInt();
    }

    public String getName() {
        return name;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Never null; a copy, so changing it leaves the network as it is.
     */
    public EnumSet<Type> getType() {
        return type != null ? EnumSet.copyOf(type) : EnumSet.noneOf(Type.class);
    }

    public boolean isSecure() {
        return secure || (type != null && !type.isEmpty());
    }

    public boolean isEnterprise() {
        return type != null && (type.contains(Type.WPA_ENTERPRISE) || type.contains(Type.WPA2_ENTERPRISE));
    }

    /**
     * In percent, 0 to 100.
     */
    public int getSignalStrength() {
        return signalStrength;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeValue(login);
        dest.writeValue(password);
        dest.writeValue(type);
        dest.writeInt(secure ? 1 : 0);
        dest.writeInt(signalStrength);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Network> CREATOR = new Creator<Network>() {
        @Override
        public Network createFromParcel(Parcel in) {
            return new Network(in);
        }

        @Override
        public Network[] newArray(int size) {
            return new Network[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Network)) return false;
        Network that = (Network) o;
        return secure == that.secure
                && signalStrength == that.signalStrength
                && Objects.equals(name, that.name)
                && Objects.equals(login, that.login)
                && Objects.equals(password, that.password)
                && getType().equals(that.getType());
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, login, password, getType(), secure, signalStrength);
    }

    @Override
    public String toString() {
        // The login and password are left out.
        return "Network{name='" + name + "', type=" + getType() + ", secure=" + isSecure()
                + ", signalStrength=" + signalStrength + "}";
    }

    public static class Builder {

        private String name;
        private String login;
        private String password;
        private EnumSet<Type> type = EnumSet.noneOf(Type.class);
        private boolean secure;
        private int signalStrength;

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public Builder login(String login) {
            this.login = login;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * The types are copied; null gives none.
         */
        public Builder type(Collection<Type> type) {
            this.type = EnumSet.noneOf(Type.class);
            if (type != null) {
                this.type.addAll(type);
            }
            return this;
        }

        public Builder isSecure(boolean secure) {
            this.secure = secure;
            return this;
        }

        public Builder signalStrength(int signalStrength) {
            this.signalStrength = signalStrength;
            return this;
        }

        public Network build() {
            return new Network(this);
        }
    }
}
