package com.kontakt.sdk.android.common;

/**
 * Replacement for the beacon SDK's Order, written from the app's callers: a sort direction. Its
 * name() is used as the SQL keyword ("unique_id ASC").
 */
public enum Order {
    ASC,
    DESC
}
