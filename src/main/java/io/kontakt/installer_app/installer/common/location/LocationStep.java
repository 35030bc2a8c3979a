package io.kontakt.installer_app.installer.common.location;

/**
 * The levels the location choice dialog steps through, in order: 0 campus, 1 building, 2 floor,
 * 3 room. Each gives the title the dialog shows at that level.
 */
public enum LocationStep {
    CAMPUS("Choose a campus"),
    BUILDING("Choose a building"),
    FLOOR("Choose a floor"),
    ROOM("Choose a room");

    private final String title;

    LocationStep(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The title of the level at the given step; a step outside 0..3 throws
     * IllegalArgumentException.
     */
    public static String fromIndex(int step) {
        if (step < 0 || step >= values().length) {
            throw new IllegalArgumentException("No location step: " + step);
        }
        return values()[step].getTitle();
    }
}
