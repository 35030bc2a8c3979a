/*
 * A rectangular exclusion zone that draws a red outline, with a delete icon on its top-left corner
 * and a resize icon on its bottom-right corner. It also reports whether a touch point falls on
 * either icon. The hit tests use the same corner coordinates as the drawn icons, so moving an icon
 * means changing both.
 */
package io.kontakt.installer_app.installer.beam.exclusion_areas.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import io.kontakt.installer_app.installer.beam.common.ui.Zone

class ExclusionArea(
    id: String,
    left: Int,
    top: Int,
    width: Int = 200,
    height: Int = 200,
    layer: Int = 0,
    maxX: Int,
    maxY: Int
):Zone(id, left, top, width, height, layer, maxX, maxY) {

    /**
     * Reads the array as left, top, width, height, so it needs at least four elements; the layer
     * keeps its default of 0.
     */
    constructor(id: String, ltwh: IntArray, maxX: Int, maxY: Int) : this(id, ltwh[0], ltwh[1], ltwh[2], ltwh[3], maxX = maxX, maxY = maxY)


    private fun drawDeleteIcon(canvas: Canvas, context: Context) = drawIcon(canvas, context, "\uf00d", getLeft(), getTop())
    private fun drawResizeIcon(canvas: Canvas, context: Context) = drawIcon(canvas, context, "\uf424", getLeft() + getWidth(), getTop() + getHeight())
    fun hitsDeleteButton(x: Int, y: Int) = isPointInsideIcon(x, y, getLeft(), getTop())
    fun drawOutline(canvas: Canvas) = drawOutline(canvas, Color.RED)
    /**
     * Draws the outline first, so both icons are painted on top of it.
     */
    fun drawControls(canvas: Canvas, context: Context) {
        drawOutline(canvas, Color.RED)
        drawResizeIcon(canvas, context)
        drawDeleteIcon(canvas, context)
    }

    fun hitsResizeHandle(x: Int, y: Int) = isPointInsideIcon(x, y, getLeft() + getWidth(), getTop() + getHeight())


}
