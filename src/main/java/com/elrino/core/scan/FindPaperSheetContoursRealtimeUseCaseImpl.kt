/*
 * Locates a sheet of paper in a bitmap with OpenCV and reports its corners with timings. invoke
 * scales the frame so its longer side is at most WORKING_SIZE, turns it upright and reduces it to
 * a dilated edge map, all timed as inferTime. findLargestQuadrilateral then searches that map,
 * timed as findContoursTime, and sortClockwiseFromTopLeft orders the winning corners. Corners and
 * outputSize both refer to the scaled, upright frame, and an Exception becomes the Left of the
 * result.
 */
package com.elrino.core.scan

import android.graphics.Bitmap
import arrow.core.Either
import arrow.core.nonEmptyListOf
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset
import com.elrino.core.data.model.Size
import com.elrino.core.scan.util.OpenCvHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.system.measureTimeMillis
import org.koin.core.annotation.Single
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size as CvSize
import org.opencv.imgproc.Imgproc

/**
 * Finds the largest convex quadrilateral in a frame with OpenCV: the frame is scaled down, turned
 * upright, reduced to an edge map (the "inference" step), then searched for four-cornered
 * contours. Corners come back clockwise from the top-left in the scaled, upright frame.
 */
@Single
internal class FindPaperSheetContoursRealtimeUseCaseImpl : FindPaperSheetContoursRealtimeUseCase {
    init {
        OpenCvHelper.loadLibrary()
    }

    override fun invoke(
        bitmap: Bitmap,
        rotation: Float,
        debug: Boolean,
    ): Either<Exception, FindPaperSheetContoursRealtimeUseCase.Contours> =
        Either.catchOrThrow<Exception, FindPaperSheetContoursRealtimeUseCase.Contours> {
            // Rejects an empty bitmap before the scale factor divides by its longer side. As an
            // IllegalArgumentException, the failure becomes the Left of the result.
            require(bitmap.width > 0 && bitmap.height > 0) { "Empty bitmap" }
            val edges = Mat()
            val upright: Mat
            val inferTime: Long
            run {
                var rotated: Mat? = null
                inferTime = measureTimeMillis {
                    // The frame is only ever shrunk, never enlarged. A 1024 x 768 photo gets scale
                    // 0.25 and becomes 256 x 192, while a 200 x 100 image keeps scale 1 and is
                    // used as is.
                    val scale = (WORKING_SIZE / max(bitmap.width, bitmap.height).toFloat()).coerceAtMost(1f)
                    val scaledWidth = (bitmap.width * scale).roundToInt().coerceAtLeast(1)
                    val scaledHeight = (bitmap.height * scale).roundToInt().coerceAtLeast(1)
                    val scaled = if (scale < 1f) {
                        Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)
                    } else {
                        bitmap
                    }
                    val rgba = OpenCvHelper.bitmapToRgbaMat(scaled)
                    // Only a copy made here is recycled. The identity check also covers
                    // createScaledBitmap handing back the source itself.
                    if (scaled !== bitmap) scaled.recycle()
                    rotated = rgba.rotateClockwise(rotation)
                    if (rotated !== rgba) rgba.release()

                    val gray = Mat()
                    Imgproc.cvtColor(rotated, gray, Imgproc.COLOR_RGBA2GRAY)
                    Imgproc.GaussianBlur(gray, gray, CvSize(5.0, 5.0), 0.0)
                    Imgproc.Canny(gray, edges, CANNY_LOW, CANNY_HIGH)
                    val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, CvSize(3.0, 3.0))
                    // Thickening the edges closes small gaps, so the sheet's outline can come out
                    // as one closed contour.
                    Imgproc.dilate(edges, edges, kernel)
                    kernel.release()
                    gray.release()
                }
                upright = rotated!!
            }
            // This size is measured after scaling and rotation, so at 90 or 270 degrees its sides
            // are swapped relative to the scaled bitmap.
            val outputSize = Size(upright.cols().toFloat(), upright.rows().toFloat())
            upright.release()

            var corners: Corners? = null
            val findContoursTime = measureTimeMillis {
                corners = findLargestQuadrilateral(edges, outputSize)
            }
            val debugMask = if (debug) OpenCvHelper.matToBitmap(edges) else null
            edges.release()

            FindPaperSheetContoursRealtimeUseCase.Contours(
                corners = corners,
                inferTime = inferTime,
                findContoursTime = findContoursTime,
                debugMask = debugMask,
                outputSize = outputSize,
            )
        }

    /**
     * Takes every contour, inner ones included, and simplifies each to a polygon. It keeps the
     * largest convex one with exactly four vertices whose area exceeds MIN_AREA_RATIO of the
     * frame; for a 256 x 192 frame that is about 4915 square pixels. Returns null when no contour
     * qualifies.
     */
    private fun findLargestQuadrilateral(edges: Mat, size: Size): Corners? {
        val contours = mutableListOf<MatOfPoint>()
        val hierarchy = Mat()
        Imgproc.findContours(edges, contours, hierarchy, Imgproc.RETR_LIST, Imgproc.CHAIN_APPROX_SIMPLE)
        hierarchy.release()

        val minArea = size.width * size.height * MIN_AREA_RATIO
        var bestArea = 0.0
        var best: List<Point>? = null
        for (contour in contours) {
            val contour2f = MatOfPoint2f(*contour.toArray())
            val perimeter = Imgproc.arcLength(contour2f, true)
            val approx = MatOfPoint2f()
            // The tolerance grows with the contour: a perimeter of 800 lets the simplified outline
            // stray up to 16 pixels from the traced one.
            Imgproc.approxPolyDP(contour2f, approx, perimeter * 0.02, true)
            val points = approx.toList()
            if (points.size == 4) {
                val polygon = MatOfPoint(*points.toTypedArray())
                val area = abs(Imgproc.contourArea(approx))
                if (area > minArea && area > bestArea && Imgproc.isContourConvex(polygon)) {
                    bestArea = area
                    best = points
                }
                polygon.release()
            }
            approx.release()
            contour2f.release()
            contour.release()
        }
        return best?.let { sortClockwiseFromTopLeft(it) }
    }

    /**
     * Top-left has the smallest x + y, bottom-right the largest; top-right has the largest x - y
     * and bottom-left the smallest.
     */
    private fun sortClockwiseFromTopLeft(points: List<Point>): Corners {
        // Each corner is picked on its own, so on a tie the first point in list order wins.
        val topLeft = points.minBy { it.x + it.y }
        val bottomRight = points.maxBy { it.x + it.y }
        val topRight = points.maxBy { it.x - it.y }
        val bottomLeft = points.minBy { it.x - it.y }
        return Corners(
            nonEmptyListOf(topLeft, topRight, bottomRight, bottomLeft).map { Offset(it.x, it.y) }
        )
    }

    /** This matrix turned clockwise by the given degrees; the same matrix when no turn is needed. */
    private fun Mat.rotateClockwise(degrees: Float): Mat {
        // Brings any angle into [0, 360): -90 becomes 270 and 450 becomes 90.
        val normalized = ((degrees % 360f) + 360f) % 360f
        val code = when (normalized) {
            0f -> return this
            90f -> Core.ROTATE_90_CLOCKWISE
            180f -> Core.ROTATE_180
            270f -> Core.ROTATE_90_COUNTERCLOCKWISE
            else -> null
        }
        val output = Mat()
        if (code != null) {
            Core.rotate(this, output, code)
        } else {
            // Any other angle rotates about the centre onto a canvas large enough for the whole
            // turned frame. For example, 30 degrees on a 200 x 100 matrix gives about 223.2 x
            // 186.6.
            val center = Point(cols() / 2.0, rows() / 2.0)
            // OpenCV angles are counter-clockwise.
            val matrix = Imgproc.getRotationMatrix2D(center, -normalized.toDouble(), 1.0)
            val radians = Math.toRadians(normalized.toDouble())
            val cos = abs(kotlin.math.cos(radians))
            val sin = abs(kotlin.math.sin(radians))
            val newWidth = rows() * sin + cols() * cos
            val newHeight = rows() * cos + cols() * sin
            // Shifts the translation so the turned centre lands in the middle of the enlarged
            // canvas rather than the old one.
            matrix.put(0, 2, matrix.get(0, 2)[0] + newWidth / 2 - center.x)
            matrix.put(1, 2, matrix.get(1, 2)[0] + newHeight / 2 - center.y)
            Imgproc.warpAffine(this, output, matrix, CvSize(newWidth, newHeight))
            matrix.release()
        }
        return output
    }

    private companion object {
        /** Longer side of the frame the search runs on. */
        const val WORKING_SIZE = 256f
        const val CANNY_LOW = 50.0
        const val CANNY_HIGH = 150.0

        /** A sheet must cover at least this share of the frame. */
        const val MIN_AREA_RATIO = 0.1f
    }
}
