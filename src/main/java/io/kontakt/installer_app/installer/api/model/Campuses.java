package io.kontakt.installer_app.installer.api.model;

import java.util.List;

/**
 * The campuses of one page of the campuses response, in the order the response lists them.
 */
public class Campuses {

    private final List<Campus> campuses;

    public Campuses(List<Campus> campuses) {
        this.campuses = campuses;
    }

    public List<Campus> getCampuses() {
        return campuses;
    }
}
