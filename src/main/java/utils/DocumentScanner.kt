package utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import com.zenbenix.simplescan.scanpdf.utils.BitMapScanner
import kotlin.math.hypot
import kotlin.math.max

/**
 * Document edges and perspective crop of the crop screens, on [BitMapScanner]. Corner maps use the
 * PolygonView keys: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.
 */
class DocumentScanner {
    private val scanner = BitMapScanner()

    /** Corners of the largest four-sided outline in [bitmap], in its pixels; empty when none. */
    fun getContourEdgePoints(bitmap: Bitmap): List<PointF> = scanner.getContourEdgePoints(bitmap)

    /** As [getContourEdgePoints], searched on a copy at most 1000 px long, which skips fine texture. */
    fun getContourEdgePoints2(bitmap: Bitmap): List<PointF> {
        val scale = 1000f / max(bitmap.width, bitmap.height)
        if (scale >= 1f) return getContourEdgePoints(bitmap)
        val small = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        return getContourEdgePoints(small).map { PointF(it.x / scale, it.y / scale) }
    }

    /** The corners of the whole [bitmap]. */
    fun getFullImagePoints(bitmap: Bitmap): Map<Int, PointF> = scanner.getOutlinePoints(bitmap)

    /**
     * The part of [bitmap] inside [points], straightened to a rectangle. The points are in the
     * coordinates of a view [viewWidth] x [viewHeight] showing the whole bitmap. Null without a
     * bitmap or four corners.
     */
    fun getScannedBitmap(points: Map<Int, PointF>, bitmap: Bitmap?, viewWidth: Int, viewHeight: Int): Bitmap? {
        if (bitmap == null || (0..3).any { it !in points }) return null
        val scaleX = if (viewWidth > 0) bitmap.width.toFloat() / viewWidth else 1f
        val scaleY = if (viewHeight > 0) bitmap.height.toFloat() / viewHeight else 1f
        val (topLeft, topRight, bottomLeft, bottomRight) = (0..3).map { key ->
            points.getValue(key).let { PointF(it.x * scaleX, it.y * scaleY) }
        }
        val width = max(distance(topLeft, topRight), distance(bottomLeft, bottomRight)).toInt().coerceAtLeast(1)
        val height = max(distance(topLeft, bottomLeft), distance(topRight, bottomRight)).toInt().coerceAtLeast(1)
        val source = floatArrayOf(
            topLeft.x, topLeft.y, topRight.x, topRight.y,
            bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y,
        )
        val target = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        val matrix = Matrix()
        if (!matrix.setPolyToPoly(source, 0, target, 0, 4)) return null
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(output).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}
