/*
 * Holds one campus, building, floor and room selection together; each field is public, final and
 * set once in the constructor, and nothing checks for null.
 */
package io.kontakt.installer_app.installer.common.location.model;

import io.kontakt.installer_app.installer.api.model.Building;
import io.kontakt.installer_app.installer.api.model.Campus;
import io.kontakt.installer_app.installer.api.model.Floor;
import io.kontakt.installer_app.installer.api.model.Room;

public class Topology {
    public final Campus campus;
    public final Building building;
    public final Floor floor;
    public final Room room;

    public Topology(Campus campus, Building building, Floor floor, Room room) {
        this.campus = campus;
        this.building = building;
        this.floor = floor;
        this.room = room;
    }
}
