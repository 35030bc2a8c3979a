/*
 * Builds the workstation list shown during beam setup from the room that the view's controller
 * supplies. It keeps only room attributes that have a group of type "workstation", and pairs each
 * one with any zone points stored under its id. Nothing is cached: each public method rebuilds the
 * items from the controller, so a zone saved through putPoints shows in the next list. Edit and
 * assign actions pass the chosen item with all the other items, so the dialog can show the zones
 * of the other workstations.
 */
package io.kontakt.installer_app.installer.beam.workstation

import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.common.mvp.BasePresenter
import io.kontakt.installer_app.installer.api.model.RoomAttribute

class BeamWorkstationPresenter : BasePresenter<BeamWorkstationView>() {

    /**
     * Gives an empty list when the room or its attribute list is null, so callers never need to
     * check for null.
     */
    private fun findWorkstationAttributes(): List<RoomAttribute> {
        val room = view?.controller?.getRoom()
        return room?.roomAttributes?.filter { attr ->
            attr.groups.any { it.type == "workstation" }
        } ?: emptyList()
    }

    /**
     * A null result means no zone has been stored for that id; WorkstationItem treats a null zone
     * as unassigned.
     */
    private fun findZonePoints(workstationId: String): Array<Point>? {
        return view.controller.getPointsByName().get(workstationId)
    }

    private fun buildWorkstationItems(): List<WorkstationItem> {
        val wattr = findWorkstationAttributes()
        return wattr.map { a -> WorkstationItem(a.id, a.name, findZonePoints(a.id)) }
    }

    /**
     * Items are matched by id only, so the chosen item is left out even if its zone has changed
     * since it was built.
     */
    private fun otherWorkstationItems(item: WorkstationItem): List<WorkstationItem> {
        return buildWorkstationItems().filter { it.id != item.id }
    }

    fun loadWorkstations() {
        view.hideLoading()
        if (findWorkstationAttributes().isNotEmpty()) {
            view.showWorkstations(buildWorkstationItems())
        } else {
            view.showEmptyState()
        }
    }

    fun refreshWorkstations() {
        view.showWorkstations(buildWorkstationItems())
    }

    fun saveZone(workstationId: String, zone: Array<Point>) {
        // The points are stored before the list is rebuilt, so the refreshed list already holds
        // the new zone.
        view.controller.putPoints(workstationId, zone)
        view.showWorkstations(buildWorkstationItems())
    }

    fun onEditClicked(workstation: WorkstationItem) {
        view.showEditDialog(
            workstation,
            otherWorkstationItems(workstation)
        )
    }

    fun onAssignClicked(workstation: WorkstationItem) {
        view.showAssignDialog(
            workstation,
            otherWorkstationItems(workstation)
        )
    }

    fun checkAllZonesAssigned() {
        val anyUnassigned = findWorkstationAttributes().any { attribute ->
            findZonePoints(attribute.id) == null
        }
        if (anyUnassigned) {
            view.showAllZonesAssigned()
        } else {
            view.showUnassignedZones()
        }
    }
}
