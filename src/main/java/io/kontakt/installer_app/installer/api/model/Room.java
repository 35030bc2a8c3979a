/*
 * Holds one room's data as a mutable bean: the id is fixed at construction and everything else is
 * set afterwards.
 */
package io.kontakt.installer_app.installer.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A room of a floor: its outline, the room number a beam is configured with, the sensors placed in
 * it (each carrying this room's id) and its attributes.
 */
public class Room {

    private final long id;
    private String name;
    /**
     * -1 stands for a room number not yet set; setRoomNumber replaces it with any value,
     * unchecked.
     */
    private long roomNumber = -1;
    /**
     * Both lists start empty, so their getters return a non-null list until a setter passes null;
     * the setters keep the given list itself rather than a copy, so later changes to it show
     * through here.
     */
    private List<Sensor> sensors = new ArrayList<>();
    private XyGeoPoints xyGeoPoints;
    private List<RoomAttribute> roomAttributes = new ArrayList<>();

    public Room(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(long roomNumber) {
        this.roomNumber = roomNumber;
    }

    public List<Sensor> getSensors() {
        return sensors;
    }

    public void setSensors(List<Sensor> sensors) {
        this.sensors = sensors;
    }

    public XyGeoPoints getXyGeoPoints() {
        return xyGeoPoints;
    }

    public void setXyGeoPoints(XyGeoPoints xyGeoPoints) {
        this.xyGeoPoints = xyGeoPoints;
    }

    public List<RoomAttribute> getRoomAttributes() {
        return roomAttributes;
    }

    public void setRoomAttributes(List<RoomAttribute> roomAttributes) {
        this.roomAttributes = roomAttributes;
    }

    @Override
    public String toString() {
        // Shows only id, room number and name; sensors, outline and attributes are left out.
        return "Room{id=" + id + ", roomNumber=" + roomNumber + ", name='" + name + "'}";
    }
}
