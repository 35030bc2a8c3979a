/*
 * Immutable holder of a single boolean flag, fixed at construction and read through
 * getClearIgnored.
 */
package io.kontakt.installer_app.sync.model;

public class ClearIgnoredEvent {
    private boolean clearIgnored;

    public ClearIgnoredEvent(boolean clearIgnored) {
        this.clearIgnored = clearIgnored;
    }

    public boolean getClearIgnored() {
        return clearIgnored;
    }
}
