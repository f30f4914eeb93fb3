/*
 * Orders corner offsets by their polar angle around the average of the points and wraps the sorted
 * list in Corners. OpenCV is loaded in init so the moments-based helper can run.
 */
package com.elrino.core.scan

import arrow.core.NonEmptyList
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.Corners
import com.elrino.core.data.model.Offset
import com.elrino.core.scan.util.OpenCvHelper
import kotlin.math.atan2
import org.opencv.core.MatOfPoint
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

internal class SortContoursUseCaseImpl : SortContoursUseCase {
    init {
        // Ensure openCv lib is loaded before use.
        OpenCvHelper.loadLibrary()
    }

    @Deprecated("OpenCV implementation is not correct")
    private fun findCenter(corners: NonEmptyList<Offset>): Point {
        val points = with(corners.head) {
            Point(x.toDouble(), y.toDouble())
        }
        val pointList = NonEmptyList(points, corners.tail.map { offset ->
            Point(offset.x.toDouble(), offset.y.toDouble())
        })
        val matOfPoint = MatOfPoint()
        matOfPoint.fromList(pointList)

        val moments = Imgproc.moments(matOfPoint)
        val centerX = moments.m10 / moments.m00
        val centerY = moments.m01 / moments.m00

        return Point(centerX, centerY)
    }

    private fun findCenter2(corners: NonEmptyList<Offset>): Point {
        // Sums every offset with the file-private plus operator, then divides by the count; for
        // example, (0,0), (4,0), (4,2) and (0,2) give the center (2,1).
        val center = corners.reduce { acc, point -> acc + point }
        val count = corners.size
        return Point(center.x / count.toDouble(), center.y / count.toDouble())
    }

    override suspend operator fun invoke(corners: NonEmptyList<Offset>): Corners {
        val center = findCenter2(corners)
        // Sort by angle around the center point
        val sortedList = corners.sortedWith { a, b ->
            val a1 = atan2(a.y - center.y, a.x - center.x)
            val a2 = atan2(b.y - center.y, b.x - center.x)
            a1.compareTo(a2)
        }.toNonEmptyListOrNull()!!

        //  Top-Left Top-Right Bottom-Right Bottom-Left
        return Corners(sortedList)
    }
}

/**
 * Adds two offsets component by component, for the center calculation.
 */
private operator fun Offset.plus(other: Offset): Offset =
    Offset(x = x + other.x, y = y + other.y)
