package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's OrderBy, written from the app's callers: the field a cloud
 * listing is sorted by.
 */
public enum OrderBy {
    LAST_UPDATE
}
