/*
 * Contract the presenter drives: loading, empty and list states, assign and edit dialogs that
 * receive the chosen workstation plus the others, and the zone-status messages.
 */
package io.kontakt.installer_app.installer.beam.workstation

import io.kontakt.installer_app.common.mvp.MvpView

interface BeamWorkstationView : MvpView {

    fun hideLoading()

    fun showWorkstations(workstations: List<WorkstationItem>)

    fun showEmptyState()

    /**
     * The presenter reads the room and the stored points through this controller, and writes saved
     * zones through it.
     */
    val controller: BeamWorkstationController

    fun showAssignDialog(workstation: WorkstationItem, others: List<WorkstationItem>)

    fun showEditDialog(workstation: WorkstationItem, others: List<WorkstationItem>)

    fun showAllZonesAssigned()

    fun showUnassignedZones()
}
