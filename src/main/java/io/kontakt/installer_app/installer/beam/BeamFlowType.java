/*
 * Lists the three kinds of beam setup flow a user can run.
 */
package io.kontakt.installer_app.installer.beam;

public enum BeamFlowType {
    ROOM,
    WORKSTATION,
    TRAFFIC
}
