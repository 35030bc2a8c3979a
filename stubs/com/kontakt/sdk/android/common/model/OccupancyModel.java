package com.kontakt.sdk.android.common.model;

/**
 * Replacement for the beacon SDK's OccupancyModel, written from the app's callers: the people
 * counting model a Portal Beam runs. getId() is the number shown to the installer; UNKNOWN stands
 * for a model the device did not report.
 */
public enum OccupancyModel {
    UNKNOWN(-1),
    OCCUPANCY_1(1),
    FOOTFALL_DOOR(2);

    private final int id;

    OccupancyModel(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
