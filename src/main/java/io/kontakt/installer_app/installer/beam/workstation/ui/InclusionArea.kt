/*
 * Zone shape drawn for a workstation: a green outline with the label centred near its top edge.
 * The full drawing also puts an icon at the bottom-right corner. containsPoint2 hit-tests that
 * same corner, so the icon also works as the handle the layout uses for resizing. Only the active
 * area gets the full drawing.
 */
package io.kontakt.installer_app.installer.beam.workstation.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect

import io.kontakt.installer_app.installer.beam.common.ui.Zone

class InclusionArea(
    id: String,
    left: Int, top: Int,
    width: Int = 200, height: Int = 200,
    layer: Int = 0, widthLimit: Int, heightLimit: Int,
    private val label: String,
) : Zone(id, left, top, width, height, layer, widthLimit, heightLimit) {

    /**
     * Takes left, top, width and height from the array in that order; layer keeps its default of
     * 0.
     */
    constructor(id: String, ltwh: IntArray, widthLimit: Int, heightLimit: Int, label: String):
            this(id, ltwh[0], ltwh[1], ltwh[2], ltwh[3], widthLimit = widthLimit, heightLimit = heightLimit, label = label)

    private fun drawLabel(canvas: Canvas) {
        val textColor = Color.WHITE
        val textPaint = Paint().apply {
            color = textColor
            textSize = 27.0f
        }
        val bounds = Rect()
        textPaint.getTextBounds(label, 0, label.length, bounds)
        // Centres the text across the area. For example, left 100, width 200 and text width 60
        // give x = 100 + 70 = 170.
        val x = getLeft() + (getWidth() - bounds.width()) / 2
        // The baseline sits the text height plus 8 px below the top edge, so the label is drawn
        // inside the outline.
        val y = getTop() + bounds.height() + 8
        canvas.drawText(label, x.toFloat(), y.toFloat(), textPaint)
    }

    private fun drawIcon(canvas: Canvas, ctx: Context) {
        drawIcon(canvas, ctx, "\uf424", getLeft() + getWidth(), getTop() + getHeight())
    }

    fun drawBase(canvas: Canvas) {
        drawOutline(canvas, Color.GREEN)
        drawLabel(canvas)
    }

    fun drawFull(canvas: Canvas, ctx: Context) {
        drawOutline(canvas, Color.GREEN)
        drawLabel(canvas)
        drawIcon(canvas, ctx)
    }

    /**
     * Uses the same bottom-right anchor as drawIcon, so a touch matches exactly where the icon is
     * drawn.
     */
    fun containsPoint2(xp: Int, yp: Int): Boolean {
        return isPointInsideIcon(xp, yp, getLeft() + getWidth(), getTop() + getHeight())
    }
}
