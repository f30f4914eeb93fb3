package com.zenbenix.simplescan.scanpdf.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * A crop frame of four corners over an image: draws the quadrilateral and lets the user drag each
 * corner. Corners are keyed 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
 */
class PolygonView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val corners = mutableMapOf<Int, PointF>()
    private var draggedCorner: Int? = null
    private val handleRadius = 12f * resources.displayMetrics.density
    private var previewBitmap: Bitmap? = null
    private var polygonViewListioner: (() -> Unit)? = null

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(30, 99, 240)
        strokeWidth = 2f * resources.displayMetrics.density
        style = Paint.Style.STROKE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(30, 99, 240)
        style = Paint.Style.FILL
    }

    /** The current corners, in view coordinates. */
    val points: Map<Int, PointF>
        get() = corners.mapValues { PointF(it.value.x, it.value.y) }

    fun setPoints(points: Map<Int, PointF>) {
        if (!isValidShape(points)) return
        corners.clear()
        points.forEach { (key, point) -> corners[key] = PointF(point.x, point.y) }
        invalidate()
    }

    /** Sets the corners to those of the whole [bitmap]. */
    fun setPointsFull(bitmap: Bitmap) {
        setPoints(mapOf(
            0 to PointF(0f, 0f),
            1 to PointF(bitmap.width.toFloat(), 0f),
            2 to PointF(0f, bitmap.height.toFloat()),
            3 to PointF(bitmap.width.toFloat(), bitmap.height.toFloat()),
        ))
    }

    /** The picture the corners lie on: a dragged corner stays within its bounds. */
    fun setBitmapPreview(bitmap: Bitmap) {
        previewBitmap = bitmap
    }

    /** [listener] runs each time the user moves a corner. */
    fun setPolygonViewListioner(listener: () -> Unit) {
        polygonViewListioner = listener
    }

    /**
     * Sorts four points by their place around the centre: above-left is 0, above-right 1,
     * below-left 2, below-right 3. Points that share the centre's x or y get no key.
     */
    fun getOrderedPoints(points: List<PointF>): Map<Int, PointF> {
        if (points.isEmpty()) return emptyMap()
        val centerX = points.sumOf { it.x.toDouble() } / points.size
        val centerY = points.sumOf { it.y.toDouble() } / points.size
        val ordered = mutableMapOf<Int, PointF>()
        points.forEach { point ->
            val key = when {
                point.x < centerX && point.y < centerY -> 0
                point.x > centerX && point.y < centerY -> 1
                point.x < centerX && point.y > centerY -> 2
                point.x > centerX && point.y > centerY -> 3
                else -> -1
            }
            if (key >= 0) ordered[key] = point
        }
        return ordered
    }

    /** True when there is exactly one point for each of the four corners. */
    fun isValidShape(pointFMap: Map<Int, PointF>): Boolean =
        pointFMap.size == 4 && (0..3).all { it in pointFMap }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isValidShape(corners)) return
        val path = Path().apply {
            moveTo(corners.getValue(0).x, corners.getValue(0).y)
            lineTo(corners.getValue(1).x, corners.getValue(1).y)
            lineTo(corners.getValue(3).x, corners.getValue(3).y)
            lineTo(corners.getValue(2).x, corners.getValue(2).y)
            close()
        }
        canvas.drawPath(path, linePaint)
        corners.values.forEach { canvas.drawCircle(it.x, it.y, handleRadius, handlePaint) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                draggedCorner = corners.entries
                    .minByOrNull { hypot(it.value.x - event.x, it.value.y - event.y) }
                    ?.takeIf { hypot(it.value.x - event.x, it.value.y - event.y) <= handleRadius * 3 }
                    ?.key
                return draggedCorner != null
            }
            MotionEvent.ACTION_MOVE -> {
                val key = draggedCorner ?: return false
                val maxX = previewBitmap?.width?.toFloat()?.coerceAtMost(width.toFloat()) ?: width.toFloat()
                val maxY = previewBitmap?.height?.toFloat()?.coerceAtMost(height.toFloat()) ?: height.toFloat()
                corners[key] = PointF(event.x.coerceIn(0f, maxX), event.y.coerceIn(0f, maxY))
                invalidate()
                polygonViewListioner?.invoke()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                draggedCorner = null
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
