/*
 * Holds one building of a campus: its id, address, name and floors, filled through setters and
 * returned as set. toString shows only the id and name.
 */
package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * A building of a campus with its floors, read from the campuses response.
 */
public class Building {

    /**
     * Stays -1 until setId is called.
     */
    private long id = -1;
    private String address;
    private String name;
    /**
     * Null until setFloors is called; the getter returns the same list, not a copy.
     */
    private List<Floor> floors;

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

    public List<Floor> getFloors() {
        return floors;
    }

    public void setFloors(List<Floor> floors) {
        this.floors = floors;
    }

    @Override
    public String toString() {
        return "Building{id=" + id + ", name='" + name + "'}";
    }
}
