/**
 * Replacement for the beacon SDK's ScanContext, written from the callers (DeviceDetailsScannerImpl
 * builds one; ProximityManager.configuration() hands out its builder): the settings of one scan,
 * that is the observed profiles, the force-scan choice, the scan mode and period, and how often
 * updates of the seen devices are reported.
 */
package com.kontakt.sdk.android.ble.configuration;

import com.kontakt.sdk.android.common.profile.DeviceProfile;
import com.kontakt.sdk.android.common.util.SDKPreconditions;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

public class ScanContext {

    /** Update interval used when none is set: 3 seconds. */
    public static final long DEFAULT_DEVICE_UPDATE_CALLBACK_INTERVAL = 3000;

    private final Set<DeviceProfile> observedProfiles;
    private final ForceScanConfiguration forceScanConfiguration;
    private final long deviceUpdateCallbackInterval;
    private final ScanMode scanMode;
    private final ScanPeriod scanPeriod;

    private ScanContext(Builder builder) {
        this.observedProfiles = Collections.unmodifiableSet(EnumSet.copyOf(builder.observedProfiles));
        this.forceScanConfiguration = builder.forceScanConfiguration;
        this.deviceUpdateCallbackInterval = builder.deviceUpdateCallbackInterval;
        this.scanMode = builder.scanMode;
        this.scanPeriod = builder.scanPeriod;
    }

    public Set<DeviceProfile> getObservedProfiles() {
        return observedProfiles;
    }

    public ForceScanConfiguration getForceScanConfiguration() {
        return forceScanConfiguration;
    }

    /** Milliseconds between two reports of the devices seen. */
    public long getDeviceUpdateCallbackInterval() {
        return deviceUpdateCallbackInterval;
    }

    public ScanMode getScanMode() {
        return scanMode;
    }

    public ScanPeriod getScanPeriod() {
        return scanPeriod;
    }

    @Override
    public String toString() {
        return "ScanContext{profiles=" + observedProfiles + ", forceScan=" + forceScanConfiguration
                + ", updateInterval=" + deviceUpdateCallbackInterval + ", scanMode=" + scanMode
                + ", scanPeriod=" + scanPeriod + "}";
    }

    /**
     * Defaults: every profile observed, force scan disabled, updates every 3 seconds, BALANCED
     * mode, RANGING period.
     */
    public static class Builder {
        private Set<DeviceProfile> observedProfiles = EnumSet.allOf(DeviceProfile.class);
        private ForceScanConfiguration forceScanConfiguration = ForceScanConfiguration.DISABLED;
        private long deviceUpdateCallbackInterval = DEFAULT_DEVICE_UPDATE_CALLBACK_INTERVAL;
        private ScanMode scanMode = ScanMode.BALANCED;
        private ScanPeriod scanPeriod = ScanPeriod.RANGING;

        public Builder observedProfiles(Set<DeviceProfile> observedProfiles) {
            SDKPreconditions.checkNotNull(observedProfiles, "Observed profiles are null");
            this.observedProfiles = EnumSet.noneOf(DeviceProfile.class);
            this.observedProfiles.addAll(observedProfiles);
            return this;
        }

        public Builder forceScanConfiguration(ForceScanConfiguration forceScanConfiguration) {
            this.forceScanConfiguration = SDKPreconditions.checkNotNull(forceScanConfiguration,
                    "Force scan configuration is null");
            return this;
        }

        /** Milliseconds between two reports of the devices seen; must be positive. */
        public Builder deviceUpdateCallbackInterval(long intervalMillis) {
            if (intervalMillis <= 0) {
                throw new IllegalArgumentException("Update interval must be positive: " + intervalMillis);
            }
            this.deviceUpdateCallbackInterval = intervalMillis;
            return this;
        }

        public Builder scanMode(ScanMode scanMode) {
            this.scanMode = SDKPreconditions.checkNotNull(scanMode, "Scan mode is null");
            return this;
        }

        public Builder scanPeriod(ScanPeriod scanPeriod) {
            this.scanPeriod = SDKPreconditions.checkNotNull(scanPeriod, "Scan period is null");
            return this;
        }

        public ScanContext build() {
            return new ScanContext(this);
        }
    }
}
