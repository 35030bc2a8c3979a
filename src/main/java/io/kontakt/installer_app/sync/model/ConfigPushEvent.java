/*
 * Event type with no fields, so its instances carry no data.
 */
package io.kontakt.installer_app.sync.model;

public class ConfigPushEvent {
    @SuppressWarnings("unused")
    public ConfigPushEvent() {
    }
}
