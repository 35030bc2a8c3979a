package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's FirmwareType, written from the app's callers: the kind of
 * firmware asked for when fetching firmwares for devices (the app asks for the scheduled ones).
 */
public enum FirmwareType {
    SCHEDULED
}
