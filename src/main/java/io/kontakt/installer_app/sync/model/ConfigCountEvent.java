/*
 * Holds one count set at construction; no accessor exposes it.
 */
package io.kontakt.installer_app.sync.model;

public class ConfigCountEvent {
    @SuppressWarnings("unused")
    private int count;

    public ConfigCountEvent(int count) {
        this.count = count;
    }
}
