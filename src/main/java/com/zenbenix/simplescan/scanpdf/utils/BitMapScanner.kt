/*
 * Turns a photo into a flattened page in two steps: getContourEdgePoints proposes corners by edge
 * detection, and getCroppedImage warps a keyed quadrilateral onto an upright rectangle.
 * getOutlinePoints gives the full-image frame in the same keyed form. The list from
 * getContourEdgePoints is in contour order and is not keyed to 0 top-left, 1 top-right, 2
 * bottom-left, 3 bottom-right.
 */
package com.zenbenix.simplescan.scanpdf.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.widget.ImageView
import com.elrino.core.scan.util.OpenCvHelper
import kotlin.math.hypot
import kotlin.math.max
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Size
import org.opencv.imgproc.Imgproc

/**
 * Finds a document's edges in a photo (OpenCV) and cuts the document out with a perspective
 * correction. Corner maps use the [PolygonView] keys.
 */
class BitMapScanner {

    /**
     * The four corners of the largest four-sided outline in [bitmap], in bitmap pixels; empty when
     * there is none.
     */
    fun getContourEdgePoints(bitmap: Bitmap): List<PointF> = runCatching {
        // Every native Mat created here is released in the finally below, including the
        // approximations collected in approxes, so native buffers are freed as soon as the scan
        // ends.
        val rgba = OpenCvHelper.bitmapToRgbaMat(bitmap)
        val gray = Mat()
        val edges = Mat()
        val hierarchy = Mat()
        val contours = mutableListOf<MatOfPoint>()
        val approxes = mutableListOf<MatOfPoint2f>()
        try {
            Imgproc.cvtColor(rgba, gray, Imgproc.COLOR_RGBA2GRAY)
            // Blurring before Canny suppresses noise and texture. Canny keeps gradients above 200
            // and extends them through connected gradients above 75.
            Imgproc.GaussianBlur(gray, gray, Size(5.0, 5.0), 0.0)
            Imgproc.Canny(gray, edges, 75.0, 200.0)
            Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
            // The inputs are freed before the contour loop; releasing them again in finally has no
            // further effect.
            rgba.release()
            gray.release()
            edges.release()
            // Only four-vertex shapes qualify, and the one with the largest area wins. If there is
            // no such shape the result is empty, and any OpenCV exception also ends in an empty
            // list through getOrDefault.
            contours
                .map { contour ->
                    val curve = MatOfPoint2f(*contour.toArray())
                    val approx = MatOfPoint2f()
                    approxes += approx
                    try {
                        // Epsilon is 2% of the closed perimeter, so a 1000-pixel outline may
                        // deviate by up to 20 pixels; this merges small bends so that a page
                        // border can reduce to four vertices.
                        Imgproc.approxPolyDP(curve, approx, Imgproc.arcLength(curve, true) * 0.02, true)
                    } finally {
                        curve.release()
                    }
                    // approx is returned while approxes still holds it, so it is released in
                    // finally even if it is filtered out.
                    approx
                }
                .filter { it.total() == 4L }
                .maxByOrNull { Imgproc.contourArea(it) }
                ?.toArray()
                ?.map { PointF(it.x.toFloat(), it.y.toFloat()) }
                .orEmpty()
        } finally {
            rgba.release()
            gray.release()
            edges.release()
            hierarchy.release()
            contours.forEach { it.release() }
            approxes.forEach { it.release() }
        }
    }.getOrDefault(emptyList())

    /** The corners of the whole [bitmap]. */
    fun getOutlinePoints(bitmap: Bitmap): Map<Int, PointF> = mapOf(
        0 to PointF(0f, 0f),
        1 to PointF(bitmap.width.toFloat(), 0f),
        2 to PointF(0f, bitmap.height.toFloat()),
        3 to PointF(bitmap.width.toFloat(), bitmap.height.toFloat()),
    )

    /**
     * The part of [bitmap] inside [points] (given in [imageView] coordinates when the view is laid
     * out, else in bitmap pixels), straightened to a rectangle; null without four corners.
     */
    fun getCroppedImage(points: Map<Int, PointF>, bitmap: Bitmap, imageView: ImageView): Bitmap? {
        // If any key from 0 to 3 is missing, the method returns null before doing any work.
        if ((0..3).any { it !in points }) return null
        // Points are scaled from view pixels to bitmap pixels. For example, a 1000-pixel-wide
        // bitmap in a 500-pixel-wide view gives scaleX 2, so x 100 maps to 200. An unmeasured view
        // (width 0) leaves the points unchanged.
        val scaleX = if (imageView.width > 0) bitmap.width.toFloat() / imageView.width else 1f
        val scaleY = if (imageView.height > 0) bitmap.height.toFloat() / imageView.height else 1f
        val corners = (0..3).map { key -> points.getValue(key).let { PointF(it.x * scaleX, it.y * scaleY) } }
        val (topLeft, topRight, bottomLeft, bottomRight) = corners
        // Each dimension takes the longer of its two opposite edges, so the output is never
        // shrunk; for example, a top of 300 and a bottom of 320 give a width of 320. The minimum
        // of 1 keeps createBitmap from failing on collapsed corners.
        val width = max(distance(topLeft, topRight), distance(bottomLeft, bottomRight)).toInt().coerceAtLeast(1)
        val height = max(distance(topLeft, bottomLeft), distance(topRight, bottomRight)).toInt().coerceAtLeast(1)
        val matrix = Matrix()
        // The source corners run clockwise (top-left, top-right, bottom-right, bottom-left) to
        // match the target rectangle, an order that differs from the key order 0, 1, 2, 3.
        val source = floatArrayOf(
            topLeft.x, topLeft.y, topRight.x, topRight.y,
            bottomRight.x, bottomRight.y, bottomLeft.x, bottomLeft.y,
        )
        val target = floatArrayOf(0f, 0f, width.toFloat(), 0f, width.toFloat(), height.toFloat(), 0f, height.toFloat())
        // setPolyToPoly returns false when no mapping can be computed, as with collinear corners,
        // and null is returned in that case.
        if (!matrix.setPolyToPoly(source, 0, target, 0, 4)) return null
        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Bitmap filtering smooths the resampled pixels; source pixels outside the quadrilateral
        // map outside the output and are dropped.
        Canvas(output).drawBitmap(bitmap, matrix, Paint(Paint.FILTER_BITMAP_FLAG))
        return output
    }

    private fun distance(a: PointF, b: PointF): Float = hypot(a.x - b.x, a.y - b.y)
}
