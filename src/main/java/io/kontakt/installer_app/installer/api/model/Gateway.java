package io.kontakt.installer_app.installer.api.model;

import io.kontakt.installer_app.installer.common.utils.GeometryUtils;

/**
 * A gateway (Portal Light) placed on a floor: its source id (the device's unique id) and its
 * position on the floor plan.
 */
public class Gateway {

    private Double x;
    private Double y;
    private String sourceId;
    private Long floorId;

    public Gateway() {
    }

    /**
     * Places the gateway on the floor at the middle of the room's outline.
     */
    public Gateway(Floor floor, Room room, String sourceId) {
        this.floorId = floor.getId();
        this.x = GeometryUtils.averageCoordinate(room.getXyGeoPoints(), 0);
        this.y = GeometryUtils.averageCoordinate(room.getXyGeoPoints(), 1);
        this.sourceId = sourceId;
    }

    public Double getX() {
        return x;
    }

    public void setX(Double x) {
        this.x = x;
    }

    public Double getY() {
        return y;
    }

    public void setY(Double y) {
        this.y = y;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public Long getFloorId() {
        return floorId;
    }

    public void setFloorId(Long floorId) {
        this.floorId = floorId;
    }

    @Override
    public String toString() {
        return "Gateway{sourceId='" + sourceId + "', floorId=" + floorId + ", x=" + x + ", y=" + y + "}";
    }
}
