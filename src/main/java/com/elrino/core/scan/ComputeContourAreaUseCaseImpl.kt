/*
 * Converts the corner offsets into OpenCV points, keeping their given order, and returns the area
 * OpenCV computes for the polygon they trace.
 */
package com.elrino.core.scan

import arrow.core.NonEmptyList
import com.elrino.core.data.model.Offset
import org.koin.core.annotation.Factory
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc

@Factory
internal class ComputeContourAreaUseCaseImpl : ComputeContourAreaUseCase {
    override suspend operator fun invoke(corners: NonEmptyList<Offset>): Float {
        val points = with(corners.head) {
            Point(x.toDouble(), y.toDouble())
        }
        val pointList = NonEmptyList(points, corners.tail.map { offset ->
            Point(offset.x.toDouble(), offset.y.toDouble())
        })
        val mat = MatOfPoint2f()
        mat.fromList(pointList)

        // contourArea without the oriented flag returns an absolute value, so clockwise and
        // counter-clockwise orders give the same positive area.
        val area = Imgproc.contourArea(mat).toFloat()
        mat.release()
        return area
    }
}
