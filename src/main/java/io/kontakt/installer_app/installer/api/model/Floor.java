package io.kontakt.installer_app.installer.api.model;

/**
 * A floor of a building, read from the campuses response; its rooms are fetched separately by id.
 */
public class Floor {

    private long id = -1;
    private String name;
    private XyGeoPoints xyGeoPoints;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public XyGeoPoints getXyGeoPoints() {
        return xyGeoPoints;
    }

    public void setXyGeoPoints(XyGeoPoints xyGeoPoints) {
        this.xyGeoPoints = xyGeoPoints;
    }

    @Override
    public String toString() {
        return "Floor{id=" + id + ", name='" + name + "'}";
    }
}
