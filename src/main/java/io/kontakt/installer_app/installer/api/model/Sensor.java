package io.kontakt.installer_app.installer.api.model;

import java.util.Objects;

/**
 * A device placed in a room (a "room sensor"): where it sits (x and y on the floor plan, z its
 * mounting height in metres), which device it is (trackingId, the device's MAC), the room it
 * belongs to and what it does there (type, one of Type's names). id is the cloud's id of the
 * placement, null until the cloud has stored it.
 */
public class Sensor {

    /**
     * What a placed sensor is used for; the name is what "type" holds.
     */
    public enum Type {
        Static,
        Traffic
    }

    private double x;
    private double y;
    private double z;
    private String trackingId;
    private Long id;
    private String name;
    private String type;
    private Long roomId;

    public double getX() {
        return x;
    }

    public void setX(double x) {
        this.x = x;
    }

    public double getY() {
        return y;
    }

    public void setY(double y) {
        this.y = y;
    }

    public double getZ() {
        return z;
    }

    public void setZ(double z) {
        this.z = z;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getRoomId() {
        return roomId;
    }

    public void setRoomId(Long roomId) {
        this.roomId = roomId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Sensor)) {
            return false;
        }
        Sensor other = (Sensor) o;
        return Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0
                && Double.compare(z, other.z) == 0 && Objects.equals(trackingId, other.trackingId)
                && Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(type, other.type) && Objects.equals(roomId, other.roomId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(x, y, z, trackingId, id, name, type, roomId);
    }

    @Override
    public String toString() {
        return "Sensor{id=" + id + ", trackingId='" + trackingId + "', roomId=" + roomId + ", type='" + type
                + "', x=" + x + ", y=" + y + ", z=" + z + ", name='" + name + "'}";
    }
}
