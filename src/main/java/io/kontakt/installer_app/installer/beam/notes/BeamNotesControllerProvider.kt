/*
 * Navigation listener that also hands the notes step its controller.
 */
package io.kontakt.installer_app.installer.beam.notes

import io.kontakt.installer_app.installer.common.listener.InstallerNavigationListener

internal interface BeamNotesControllerProvider : InstallerNavigationListener {

    val notesController: BeamNotesController
}
