package io.kontakt.installer_app.bulk.model;

/**
 * All possible meanings for device found nearby.
 */
public enum DeviceAcceptStatus {
    /**
     * Only ACCEPTABLE devices are queued; WEAK_SIGNAL ones are listed but not queued, and
     * NOT_ACCEPTABLE ones are ignored.
     */
    ACCEPTABLE, WEAK_SIGNAL, NOT_ACCEPTABLE
}
