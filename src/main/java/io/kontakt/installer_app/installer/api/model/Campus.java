/*
 * Holds one campus: its id, address, name, buildings and latitude/longitude, filled through
 * setters and returned as set. toString shows only the id and name.
 */
package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * A campus of the company with its buildings and position, read from the campuses response.
 */
public class Campus {

    /**
     * Stays -1 until setId is called.
     */
    private long id = -1;
    private String address;
    private String name;
    /**
     * Null until setBuildings is called; the getter returns the same list.
     */
    private List<Building> buildings;
    /**
     * lat and lng both stay -1.0 until set.
     */
    private double lat = -1.0;
    private double lng = -1.0;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Building> getBuildings() {
        return buildings;
    }

    public void setBuildings(List<Building> buildings) {
        this.buildings = buildings;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "Campus{id=" + id + ", name='" + name + "'}";
    }
}
