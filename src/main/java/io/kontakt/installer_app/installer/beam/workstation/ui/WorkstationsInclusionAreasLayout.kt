/*
 * Holds one editable active inclusion area and read-only areas for the other workstations, all in
 * canvas coordinates for the given width and height. setInclusionAreas (new assignment) or
 * updateInclusionAreas (editing an existing zone) must be called before draw, onTouch or
 * getActiveZoneData. Until then the lateinit fields are unset and those calls throw. Touches on
 * the active area's corner icon resize it, and touches elsewhere inside it move it.
 * getActiveZoneData scales the result back to beam resolution for saving.
 */
package io.kontakt.installer_app.installer.beam.workstation.ui

import android.content.Context
import android.graphics.Canvas

import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.installer.beam.common.utils.ZoneScalingUtils
import io.kontakt.installer_app.installer.beam.workstation.WorkstationItem

class WorkstationsInclusionAreasLayout(private val width: Int, private val height: Int) {

    private fun toInclusionArea(item: WorkstationItem): InclusionArea {
        // Requires a non-null zone and throws otherwise; both setters filter out null zones before
        // calling it for the other areas.
        val ltwh = ZoneScalingUtils.toBeamRect(item.zone!!, width, height)
        return InclusionArea(item.id, ltwh, widthLimit = width, heightLimit = height, label = item.name)
    }

    private fun createActiveArea(id: String, label: String): InclusionArea {
        // Places the new area's top-left corner at the canvas centre with the default 200x200
        // size; for example, a 1080x1920 canvas gives left 540 and top 960.
        return InclusionArea(id, width / 2, height / 2, widthLimit = width, heightLimit = height, label = label)
    }

    private lateinit var activeInclusionArea: InclusionArea
    private lateinit var otherInclusionAreas: List<InclusionArea>

    fun draw(canvas: Canvas, ctx: Context) {
        activeInclusionArea.drawFull(canvas, ctx)
        otherInclusionAreas.forEach { it.drawBase(canvas) }
    }

    /**
     * @return true if the touch resized or moved the active inclusion area
     * */
    fun onTouch(x: Int, y: Int): Boolean {
        // The icon is tested first so that a touch on the resize handle resizes, even when
        // containsPoint would also match.
        if (activeInclusionArea.containsPoint2(x, y)) {
            activeInclusionArea.resize(x, y); return true
        }
        if (activeInclusionArea.containsPoint(x, y)) {
            activeInclusionArea.moveCenterTo(x, y); return true
        }
        return false
    }

    fun setInclusionAreas(activeWorkstation: WorkstationItem, workstations: List<WorkstationItem>) {
        activeInclusionArea = createActiveArea(activeWorkstation.id, activeWorkstation.name)
        otherInclusionAreas = workstations.filter { it.zone != null }
        .map { toInclusionArea(it) }
    }

    fun updateInclusionAreas(activeWorkstation: WorkstationItem, workstations: List<WorkstationItem>) {
        // Unlike setInclusionAreas, this needs the active workstation to already have a zone, or
        // toInclusionArea throws.
        activeInclusionArea = toInclusionArea(activeWorkstation)
        otherInclusionAreas = workstations.filter { it.zone != null }
            .map { toInclusionArea(it) }
    }

    fun getActiveZoneData(): Pair<String, Array<Point>> {
        val id = activeInclusionArea.getId()
        val points = ZoneScalingUtils.zoneScaledToBeamResolution(activeInclusionArea, width, height)
        return Pair(id, points)
    }
}
