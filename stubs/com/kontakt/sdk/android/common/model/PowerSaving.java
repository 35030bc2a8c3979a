package com.kontakt.sdk.android.common.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Replacement for the beacon SDK's PowerSaving, written from the app's callers: the power saving
 * part of a device config. The numbers stay null until set (a dialog that switches the light
 * sensor off sets no threshold); the features are an empty list when none are set. Kept in the
 * ps_ columns and parcelled inside a Config.
 */
public class PowerSaving implements Parcelable {

    private Long moveSuspendTimeout;
    private Integer lightSensorHysteresis;
    private Long lightSensorSamplingInterval;
    private Integer lightSensorThreshold;
    private List<PowerSavingFeature> features;

    private PowerSaving() {
    }

    private PowerSaving(Builder builder) {
        this.moveSuspendTimeout = builder.moveSuspendTimeout;
        this.lightSensorHysteresis = builder.lightSensorHysteresis;
        this.lightSensorSamplingInterval = builder.lightSensorSamplingInterval;
        this.lightSensorThreshold = builder.lightSensorThreshold;
        this.features = builder.features;
    }

    @SuppressWarnings("unchecked")
    protected PowerSaving(Parcel in) {
        ClassLoader loader = PowerSaving.class.getClassLoader();
        moveSuspendTimeout = (Long) in.readValue(loader);
        lightSensorHysteresis = (Integer) in.readValue(loader);
        lightSensorSamplingInterval = (Long) in.readValue(loader);
        lightSensorThreshold = (Integer) in.readValue(loader);
        features = (List<PowerSavingFeature>) in.readValue(loader);
    }

    public Long getMoveSuspendTimeout() {
        return moveSuspendTimeout;
    }

    public Integer getLightSensorHysteresis() {
        return lightSensorHysteresis;
    }

    public Long getLightSensorSamplingInterval() {
        return lightSensorSamplingInterval;
    }

    public Integer getLightSensorThreshold() {
        return lightSensorThreshold;
    }

    /**
     * Never null.
     */
    public List<PowerSavingFeature> getFeatures() {
        return features != null ? features : Collections.<PowerSavingFeature>emptyList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(moveSuspendTimeout);
        dest.writeValue(lightSensorHysteresis);
        dest.writeValue(lightSensorSamplingInterval);
        dest.writeValue(lightSensorThreshold);
        dest.writeValue(features);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PowerSaving> CREATOR = new Creator<PowerSaving>() {
        @Override
        public PowerSaving createFromParcel(Parcel in) {
            return new PowerSaving(in);
        }

        @Override
        public PowerSaving[] newArray(int size) {
            return new PowerSaving[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PowerSaving)) return false;
        PowerSaving that = (PowerSaving) o;
        return Objects.equals(moveSuspendTimeout, that.moveSuspendTimeout)
                && Objects.equals(lightSensorHysteresis, that.lightSensorHysteresis)
                && Objects.equals(lightSensorSamplingInterval, that.lightSensorSamplingInterval)
                && Objects.equals(lightSensorThreshold, that.lightSensorThreshold)
                && getFeatures().equals(that.getFeatures());
    }

    @Override
    public int hashCode() {
        return Objects.hash(moveSuspendTimeout, lightSensorHysteresis, lightSensorSamplingInterval,
                lightSensorThreshold, getFeatures());
    }

    @Override
    public String toString() {
        return "PowerSaving{moveSuspendTimeout=" + moveSuspendTimeout + ", lightSensorHysteresis="
                + lightSensorHysteresis + ", lightSensorSamplingInterval=" + lightSensorSamplingInterval
                + ", lightSensorThreshold=" + lightSensorThreshold + ", features=" + features + "}";
    }

    public static class Builder {

        private Long moveSuspendTimeout;
        private Integer lightSensorHysteresis;
        private Long lightSensorSamplingInterval;
        private Integer lightSensorThreshold;
        private List<PowerSavingFeature> features = new ArrayList<>();

        public Builder moveSuspendTimeout(long moveSuspendTimeout) {
            this.moveSuspendTimeout = moveSuspendTimeout;
            return this;
        }

        public Builder lightSensorHysteresis(int lightSensorHysteresis) {
            this.lightSensorHysteresis = lightSensorHysteresis;
            return this;
        }

        public Builder lightSensorSamplingInterval(long lightSensorSamplingInterval) {
            this.lightSensorSamplingInterval = lightSensorSamplingInterval;
            return this;
        }

        public Builder lightSensorThreshold(int lightSensorThreshold) {
            this.lightSensorThreshold = lightSensorThreshold;
            return this;
        }

        /**
         * The list is copied; null gives an empty list.
         */
        public Builder features(List<PowerSavingFeature> features) {
            this.features = features != null ? new ArrayList<>(features) : new ArrayList<PowerSavingFeature>();
            return this;
        }

        public PowerSaving build() {
            return new PowerSaving(this);
        }
    }
}
