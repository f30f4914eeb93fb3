/*
 * Straightens a four-corner crop of a bitmap into an upright rectangle with an OpenCV perspective
 * warp. The crop's corners give both the source points and the output size. The bitmap is copied
 * into an RGBA matrix, warped, and copied back into a new BitmapIR. Any exception becomes the Left
 * of the result.
 */
package com.elrino.core.processing.image

import arrow.core.Either
import com.elrino.core.data.model.Offset
import com.elrino.core.processing.image.model.BitmapIR
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.scan.util.OpenCvHelper
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt
import org.koin.core.annotation.Factory
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.core.Size as CvSize
import org.opencv.imgproc.Imgproc

/**
 * Cuts the quadrilateral out of the image and straightens it into a rectangle as wide as its
 * longer horizontal edge and as tall as its longer vertical edge.
 */
@Factory
internal class PerspectiveTransformUseCaseImpl : PerspectiveTransformUseCase {
    override suspend fun invoke(
        bitmap: BitmapIR,
        cropTransformation: CropTransformation,
    ): Either<Throwable, BitmapIR> = Either.catch {
        val topLeft = cropTransformation.topLeft
        val topRight = cropTransformation.topRight
        val bottomRight = cropTransformation.bottomRight
        val bottomLeft = cropTransformation.bottomLeft
        // Each side takes the longer of its two opposite edges, and coerceAtLeast(1) keeps a
        // collapsed crop from giving a zero size. Example: corners (0,0), (100,0), (110,200),
        // (0,190) give max(100, about 110.45), so width 110, and max(190, about 200.25), so height
        // 200.
        val width = max(distance(topLeft, topRight), distance(bottomLeft, bottomRight)).roundToInt().coerceAtLeast(1)
        val height = max(distance(topLeft, bottomLeft), distance(topRight, bottomRight)).roundToInt().coerceAtLeast(1)

        val source = MatOfPoint2f(
            topLeft.toPoint(), topRight.toPoint(), bottomRight.toPoint(), bottomLeft.toPoint(),
        )
        // These are in the same order as the source points, so each corner maps onto its own. The
        // far corners land on the last pixel column and row.
        val destination = MatOfPoint2f(
            Point(0.0, 0.0),
            Point(width - 1.0, 0.0),
            Point(width - 1.0, height - 1.0),
            Point(0.0, height - 1.0),
        )
        val transform = Imgproc.getPerspectiveTransform(source, destination)
        val input = OpenCvHelper.bitmapToRgbaMat(bitmap.bitmap)
        val output = Mat()
        Imgproc.warpPerspective(input, output, transform, CvSize(width.toDouble(), height.toDouble()), Imgproc.INTER_LINEAR)
        input.release()
        transform.release()
        source.release()
        destination.release()
        BitmapIR(OpenCvHelper.matToBitmap(output)).also { output.release() }
    }

    private fun distance(a: Offset, b: Offset): Float = hypot(a.x - b.x, a.y - b.y)

    private fun Offset.toPoint(): Point = Point(x.toDouble(), y.toDouble())
}
