/*
 * Holds the exclusion areas for a canvas of fixed width and height, tracks one active area, and
 * turns touch events into select, delete, resize and move actions. Areas come in through loadAreas
 * or addDefaultArea and go out through exportAreas, with ZoneScalingUtils converting the
 * coordinates both ways. Each newly placed or moved area is lifted one layer above the highest
 * area it overlaps. Touch selection then picks the topmost area under the finger. Only the active
 * area gets controls; the others get plain outlines.
 */
package io.kontakt.installer_app.installer.beam.exclusion_areas.widget

import android.content.Context
import android.graphics.Canvas
import io.kontakt.installer_app.common.model.Point
import io.kontakt.installer_app.installer.beam.common.utils.ZoneScalingUtils
import java.util.UUID

class ExclusionAreasLayout(private val width: Int, private val height: Int) {

    private val areas = mutableListOf<ExclusionArea>()
    private var activeArea: ExclusionArea? = null

    /**
     * The new area's top-left corner sits at the canvas centre with the default 200x200 size. It
     * becomes the active area right away.
     */
    fun addDefaultArea() {
        ExclusionArea(
            id = UUID.randomUUID().toString(),
            left = width / 2,
            top = height / 2,
            maxX = width,
            maxY = height,
        )
            .let { raiseZOrder(it); it }
            .let { areas.add(it); activeArea = it; it }
    }


    /**
     * Loaded areas are not activated, and each is layered only against the areas added before it.
     */
    fun loadAreas(areaMapping: Map<String, Array<Point>>) {
        areaMapping.forEach { (id, points) ->
            ExclusionArea(id, ZoneScalingUtils.toBeamRect(points, width, height), width, height)
                .let { raiseZOrder(it); it }
                .let { areas.add(it); }
        }
    }


    // Places the area one layer above the highest area it overlaps
    private fun raiseZOrder(area: ExclusionArea) {
        // Example: overlapping areas on layers 0 and 2 give 2, so the area goes to layer 3; with
        // no overlaps, -1 becomes layer 0.
        var zOrder = -1
        areas.filter { a -> a !== area && a.intersects(area) }
            .maxByOrNull { it.getLayer() }
            ?.let {
                zOrder = it.getLayer()
            }
        zOrder += 1
        area.setLayer(zOrder)
        println("Changed Z ordering of $area to $zOrder")
    }

    /**
     * With no area under the point, zOrder is -1 and no layer matches, so activeArea becomes null.
     * Ties on the top layer go to the first area in list order. It always returns true, so the
     * touch counts as consumed even when nothing is hit.
     */
    private fun activateAreaAt(x: Int, y: Int): Boolean {
        val a  = areas.filter { it.containsPoint(x, y) }
        val zOrder = a.maxByOrNull { it.getLayer() }?.getLayer() ?: -1
        activeArea = a.find { it.getLayer() == zOrder }
        println("Maybe activate exclusion area, new activeExlusionArea: $activeArea zOrder = $zOrder")
        return true
    }


    fun draw(canvas: Canvas, context: Context) {
        activeArea?.drawControls(canvas, context)
        areas.filterNot { it == activeArea }.forEach { it.drawOutline(canvas) }
    }


    fun exportAreas(): Map<String, Array<Point>> = areas.associate {
        it.getId() to ZoneScalingUtils.zoneScaledToBeamResolution(it, width, height)
    }


    /**
     * The delete check runs before the resize check, so where the two overlap, delete wins. A
     * touch elsewhere reselects, and may deselect, through activateAreaAt.
     */
    fun onTouchDown(x: Int, y: Int): Boolean =
        activeArea?.let {
            println("Action down, checking active exclusion area")
            if (it.hitsDeleteButton(x, y)) {
                println("Active area delete clicked")
                areas.remove(it)
                activeArea = null
                true
            } else if (it.hitsResizeHandle(x,y)) {
                println("active area resize clicked")
                true
            } else {
                println("Action down, going to maybe activate exclusion areas")
                activateAreaAt(x, y)
            }
        }
            ?: activateAreaAt(x, y)


    /**
     * Touches on the resize handle resize the area instead of moving it. A move re-layers the area
     * against whatever it now overlaps. A point outside the active area returns false, and so does
     * a touch with no active area.
     */
    fun onTouchMove(x: Int, y: Int): Boolean =
        activeArea?.let {
        if (it.hitsResizeHandle(x,y)) {
            println("Trying to resize active area: $it to $x,$y")
            it.resize(x, y);
            true
        } else if (it.containsPoint(x, y)) {
            println("Moving center of active area: $it to $x,$y")
            it.moveCenterTo(x, y);
            raiseZOrder(it);
            true
        } else {
            false
        }
    } ?: false


}
