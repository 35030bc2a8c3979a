/*
 * Models a rectangular zone on a drawing surface of size maxX by maxY, with an id and a layer
 * number, and gives subclasses geometry and drawing helpers. The hit tests and the intersection
 * check read the current left, top, width and height. moveCenterTo and resize change those values
 * in place, so hit results depend on earlier moves. Icons are drawn and hit-tested around the same
 * clamped centre, which keeps them inside the surface edges.
 */
package io.kontakt.installer_app.installer.beam.common.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import io.kontakt.installer_app.common.utils.ViewUtils

abstract class Zone(private val zoneId: String, private var left: Int, private var top: Int, private var width: Int, private var height: Int, private var layer: Int, private val maxX: Int, private val maxY: Int) {

    /**
     * Half the icon diameter in pixels: icon circles have radius 35 and icon hit boxes are 70
     * pixels wide.
     */
    private val ICON_SIZE_HALF = 35

    fun containsPoint(pX: Int, pY: Int): Boolean {

        var containsPoint = true
        // Edges are inclusive: with left 10 and width 100, points at x 10 and x 110 both count as
        // inside.
        if (top > pY) containsPoint =  false
        if (top + height < pY) containsPoint =  false
        if (left > pX) containsPoint =  false
        if (left + width < pX) containsPoint =  false
        println("Checking if contains point: $pX,$pY = $containsPoint")
        return containsPoint
    }

    /**
     * Uses strict inequalities, so rectangles that only share an edge do not intersect; the
     * parameters take top before left.
     */
    protected fun intersectsRect(pTop: Int, pLeft: Int, pWidth: Int, pHeight: Int): Boolean {
        return left < pLeft + pWidth
                && left + width > pLeft
                && top < pTop + pHeight
                && top + height > pTop
    }

    fun intersects(zone: Zone): Boolean {
        // Passes the other zone's top, left, width and height in the order intersectsRect expects.
        return intersectsRect(zone.top, zone.left, zone.width, zone.height)
    }

    private fun clampX(iconX: Int): Int {
        var x = iconX
        // Keeps the whole icon circle on screen: with maxX 500, x 480 becomes 465 and x 10 becomes
        // 35; if maxX is below 70 the second check wins, and the centre can end up below 35.
        if (x - ICON_SIZE_HALF < 0) {
            x = ICON_SIZE_HALF
        }
        if (x + ICON_SIZE_HALF > maxX) {
            x = maxX - ICON_SIZE_HALF
        }
        return x

    }

    private fun clampY(iconY: Int): Int {
        var y = iconY

        if (y - ICON_SIZE_HALF < 0) {
            y = ICON_SIZE_HALF
        }

        if (y + ICON_SIZE_HALF > maxY) {
            y = maxY - ICON_SIZE_HALF
        }

        return y
    }


    protected fun drawIcon(canvas: Canvas, context: Context, fontawesomeCode: String, iconX: Int, iconY: Int) {

        var iconX = iconX
        var iconY = iconY

        iconX = clampX(iconX)
        iconY = clampY(iconY)

        val p = Paint()
        p.style = Paint.Style.FILL
        p.color = android.graphics.Color.BLACK

        canvas.drawCircle(iconX.toFloat(), iconY.toFloat(), ICON_SIZE_HALF.toFloat(), p)
        p.color = android.graphics.Color.WHITE
        p.textSize = 30f
        p.typeface = ViewUtils.getIconTypeface(context)
        val bounds = Rect()
        // Measures the glyph so it can be centred, because drawText takes the baseline start: x
        // moves left by half the text width and y moves down by half its height.
        p.getTextBounds(fontawesomeCode, 0, fontawesomeCode.length, bounds)
        canvas.drawText(fontawesomeCode, (iconX - bounds.width() / 2).toFloat(), (iconY + bounds.height() / 2).toFloat(), p)

    }

    protected fun drawOutline(canvas: Canvas, color: Int) {
        val p = Paint()
        p.style = Paint.Style.STROKE
        p.color = color
        p.strokeWidth = 5f

        // Draws the same rectangle twice in one colour, first as a 5-pixel stroke and then as a
        // fill with alpha 80 of 255, so content underneath stays visible.
        canvas.drawRect(left.toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat(), p)
        p.style = Paint.Style.FILL
        p.color = color
        p.alpha = 80
        canvas.drawRect(left.toFloat(), top.toFloat(), (left + width).toFloat(), (top + height).toFloat(), p)
    }

    protected fun getHeight(): Int {
        return height
    }

    fun getId(): String {
        return zoneId
    }

    protected fun getLeft(): Int {
        return left
    }

    protected fun getTop(): Int {
        return top
    }

    protected fun getWidth(): Int {
        return width
    }

    fun getLayer(): Int {
        return layer
    }

    /**
     * Returns a new array in left, top, width, height order, the order ZoneScalingUtils indexes
     * into.
     */
    fun getBounds(): IntArray {

        return intArrayOf(left, top, width, height)

    }

    fun resize(pX: Int, pY: Int) {
        // Only the bottom-right corner moves, and each axis is checked on its own: a new size is
        // kept only if it exceeds 70 pixels and the point lies inside the surface. With top 100,
        // pY 150 leaves the height unchanged, while pY 200 sets it to 100.
        if (pY - top > 70 && pY < maxY)
            height = pY - top
        if (pX - left > 70 && pX < maxX)
            width = pX - left
        println("Resized, ltwh now: $left $top $width $height")
    }

    fun moveCenterTo(pX: Int, pY: Int) {

        var pY = pY
        var pX = pX

        // Turns the centre into a top-left corner and then clamps the zone against the surface
        // edges; for example, height 100, maxY 400 and pY 380 give top 300.
        pY -= height / 2
        pX -= width / 2

        if (pY < 0)
            top = 0
        else if (pY + height > maxY) {
            top = maxY - height
        } else
            top = pY
        if (pX < 0)
            left = 0
        else if (pX + width > maxX)
            left = maxX - width
        else
            left = pX

        println("Moved, ltwh now: $left $top $width $height")

    }

    protected fun isPointInsideIcon(pX: Int, pY: Int, iconX: Int, iconY: Int): Boolean {

        // The icon centre is clamped first, the icon box then spans the full icon size around it
        val left = clampX(iconX) - ICON_SIZE_HALF
        val top = clampY(iconY) - ICON_SIZE_HALF
        val right = left + 2 * ICON_SIZE_HALF
        val bottom = top + 2 * ICON_SIZE_HALF

        println("Checking if point: $pX, $pY inside icon, using $left $top $right $bottom ")

        // Bounds are inclusive, so a point exactly on the edge of the 70-pixel box counts as a
        // hit.
        return bottom >= pY && top <= pY && left <= pX && right >= pX

    }

    /**
     * Stores the layer number read back by getLayer; this class does not use it when drawing.
     */
    fun setLayer(layer: Int) {
        this.layer = layer
    }

}
