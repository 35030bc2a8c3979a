/*
 * Draws an editable traffic line over the image: a thick line between two pixel points, a round
 * handle at each end, and a label box with an arrow glyph rotated to the line's direction. create
 * seeds the points from TrafficLineContainer. moveHandle drags whichever handle a touch lands on
 * and writes the new pair back through notifyChanged. Handles are drawn and hit-tested at
 * positions pulled 30 px inside the image edges, while the line uses the raw points. Nothing
 * redraws by itself, so draw has to be called again after a move.
 */
package io.kontakt.installer_app.image_streaming

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import io.kontakt.installer_app.R
import io.kontakt.installer_app.common.utils.ViewUtils
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class TrafficLineArtist(
        private val trafficLineContainer: TrafficLineContainer,
        private val context: Context,
        private val imageWidth: Int,
        private val imageHeight: Int,
        private val label: String,
        private var start: Point,
        private var end: Point
) {

    companion object {

        /**
         * Start and end are scaled from the container's 0..80 line to this image size.
         */
        fun create(trafficLineContainer: TrafficLineContainer, context: Context, imageWidth: Int, imageHeight: Int, label: String): TrafficLineArtist {
            return TrafficLineArtist(
                    trafficLineContainer = trafficLineContainer,
                    context = context,
                    imageWidth = imageWidth,
                    imageHeight = imageHeight,
                    label = label,
                    start = trafficLineContainer.getStartPoint(imageWidth, imageHeight),
                    end = trafficLineContainer.getEndPoint(imageWidth, imageHeight)
            )

        }
    }

    fun draw(canvas: Canvas) {
        drawLine(canvas)
        drawHandles(canvas)
        drawLabelGroup(canvas)
    }

    /**
     * The touch is first clamped into the image: x1 = -5 gives 0, and x1 = 400 on a 400-wide image
     * gives 399. The start handle is tried first. A handle moves only if the touch is inside its
     * hit box and at least 80 px from the other end, which keeps the ends apart. The return value
     * tells the caller whether to redraw.
     */
    fun moveHandle(x1: Int, y1: Int): Boolean {
        val x = if (x1 < 0) 0 else if (x1 >= imageWidth) imageWidth - 1 else x1
        val y = if (y1 < 0) 0 else if (y1 >= imageHeight) imageHeight - 1 else y1
        if (isNear(x, y, start) and isFarFrom(x, y, end)) {
            start = Point(x, y)
            notifyChanged()
            return true
        } else if (isNear(x, y, end) and isFarFrom(x, y, start)) {
            end = Point(x, y)
            notifyChanged()
            return true
        }
        return false
    }

    // notifying container

    private fun notifyChanged() {
        trafficLineContainer.updateLine(start, end, imageWidth, imageHeight)
    }

    // clamping

    private fun clampY(y: Int): Int {
        // Pulls the value 30 px, the handle radius, inside the edges so the circle stays on the
        // image. On a height of 200, y = 10 gives 30 and y = 190 gives 170.
        var t = y
        if (t - 30 < 0) {
            t = 30
        }
        if (t + 30 > imageHeight) {
            t = imageHeight - 30
        }
        return t
    }

    private fun clampX(x: Int): Int {
        // Same rule as clampY, applied to the width.
        var t = x
        if (t - 30 < 0) {
            t = 30
        }
        if (t + 30 > imageWidth) {
            t = imageWidth - 30
        }
        return t
    }

    // predicates

    private fun isNear(x: Int, y: Int, circleCenter: Point): Boolean {
        // The hit box is a 60 x 60 square around the drawn, clamped centre rather than the raw
        // point, so a handle near an edge is grabbed where it appears.
        val px = clampX(circleCenter.x)
        val py = clampY(circleCenter.y)
        return (py - 30 <= y) and (py + 30 >= y) and (px - 30 <= x) and (px + 30 >= x)
    }

    private fun isFarFrom(x: Int, y: Int, point: Point): Boolean {
        // Straight-line distance to the raw point; 80 px is the smallest gap allowed between the
        // ends.
        return sqrt(
                (x - point.x).toDouble().pow(2) +
                        (y - point.y).toDouble().pow(2)) >= 80
    }

    ///// drawing /////

    private fun drawLine(canvas: Canvas) {
        // Uses the handle colour at 10 px width and the raw points, so the line can run to the
        // image edge beyond the clamped handles.
        val linePaint = createHandlePaint().apply {
            strokeWidth = 10f
        }
        canvas.drawLine(
                start.x.toFloat(),
                start.y.toFloat(),
                end.x.toFloat(),
                end.y.toFloat(),
                linePaint
        )
    }

    private fun drawHandles(canvas: Canvas) {
        drawHandle(canvas, start)
        drawHandle(canvas, end)
    }

    private fun drawHandle(canvas: Canvas, point: Point) {
        val x = clampX(point.x).toFloat()
        val y = clampY(point.y).toFloat()
        val radius = 30f
        val pointPainter = createHandlePaint()
        // Each handle is a filled 30 px circle in the handle colour, with a white 15 px dot
        // inside.
        canvas.drawCircle(x, y, radius, pointPainter)

        val innerCirclePaint = Paint().apply {
            color = Color.WHITE
            style = Paint.Style.FILL
        }
        canvas.drawCircle(x, y, radius / 2f, innerCirclePaint)
    }

    ///// creating paint instances /////

    private fun createHandlePaint(): Paint {
        return Paint().apply {
            setARGB(255, 0, 255, 71)
        }
    }

    private fun createTextPaint(): Paint {
        return Paint().apply {
            color = Color.WHITE
            textSize = 40f
        }
    }

    ///// label stuff /////

    private fun Paint.getLabelBounds(): Rect {
        return Rect().also {
            // Tight pixel bounds of the label at this paint's text size.
            getTextBounds(label, 0, label.length, it)
        }
    }

    private fun getLabelRect(paint: Paint): RectF {
        val textBounds = paint.getLabelBounds()
        // The box is centred horizontally on the line's midpoint with 16 px padding, and its
        // bottom sits 16 px above the midpoint. Example: text 100 x 30 with midpoint (200, 100)
        // gives left 134, right 266, top 22 and bottom 84.
        val left = getCenter().x - textBounds.width() / 2 - 16f
        val right = left + textBounds.width() + 16f * 2
        val top = getCenter().y - 16f - textBounds.height() - 16f * 2
        val bottom = top + textBounds.height() + 32f
        return RectF(left, top, right, bottom)
    }

    private fun drawLabelGroup(canvas: Canvas) {
        // The rect is built unrotated; the canvas then turns around the midpoint by the line's
        // angle so the box, text and arrow follow the line. save/restore keeps the rotation out of
        // later drawing.
        canvas.save()
        val textPainter = createTextPaint()
        val labelRect = getLabelRect(textPainter)
        canvas.rotate(getAngle(), getCenter().x.toFloat(), getCenter().y.toFloat())
        drawLabelBackground(canvas, labelRect)
        drawLabel(canvas, labelRect, textPainter)
        drawArrowLabel(canvas, labelRect)
        canvas.restore()
    }

    private fun drawArrowLabel(canvas: Canvas, labelRect: RectF) {
        // The arrow glyph is drawn with the icon paint at 70 px, centred on the midpoint, with its
        // baseline 16 px above the box.
        val textPainter = ViewUtils.createIconPaint(context).apply {
            color = Color.BLACK
        }
        val label = context.resources.getString(R.string.arrow_up_font)
        val labelBounds = Rect()
        textPainter.apply {
            this.textSize = 70f
            getTextBounds(label, 0, label.length, labelBounds)
        }
        canvas.drawText(
                label,
                getCenter().x - labelBounds.width() / 2f,
                labelRect.top - 16f,
                textPainter
        )
    }

    private fun drawLabel(canvas: Canvas, labelRect: RectF, textPainter: Paint) {
        // The baseline is 16 px above the box bottom, and the text starts 16 px in from the left
        // edge.
        canvas.drawText(
                label,
                labelRect.left + 16f,
                labelRect.bottom - 16f,
                textPainter
        )
    }

    private fun drawLabelBackground(canvas: Canvas, labelRect: RectF) {
        val backgroundPaint = Paint().apply {
            color = Color.BLACK
        }
        canvas.drawRoundRect(
                labelRect.left,
                labelRect.top,
                labelRect.right,
                labelRect.bottom,
                16f,
                16f,
                backgroundPaint
        )
    }

    /**
     * Integer midpoint; an odd sum is truncated.
     */
    private fun getCenter() = Point(
            (start.x + end.x) / 2, (start.y + end.y) / 2
    )

    private fun getAngle(): Float {
        // Angle in degrees from start to end in screen coordinates, where y grows downward: start
        // (200, 200) to end (200, 0) gives -90.
        val deltaY = (end.y - start.y).toFloat()
        val deltaX = (end.x - start.x).toFloat()
        return Math.toDegrees(atan2(deltaY, deltaX).toDouble()).toFloat()
    }


}
