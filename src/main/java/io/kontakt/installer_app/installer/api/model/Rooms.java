package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * The rooms of one floor, in the order the rooms response lists them.
 */
public class Rooms {

    private final List<Room> rooms;

    public Rooms(List<Room> rooms) {
        this.rooms = rooms;
    }

    public List<Room> getRooms() {
        return rooms;
    }
}
