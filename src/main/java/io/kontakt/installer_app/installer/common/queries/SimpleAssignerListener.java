/*
 * Supplies the item to assign and the id of its target room.
 */
package io.kontakt.installer_app.installer.common.queries;

public interface SimpleAssignerListener<T> {
    T getItem();
    String getRoomId();
}
