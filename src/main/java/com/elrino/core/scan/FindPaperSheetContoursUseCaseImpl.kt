/*
 * Turns a single-channel float tensor from the edge model into the corners of the paper sheet. The
 * tensor is copied into an OpenCV matrix, scaled to 8-bit and thresholded to a binary mask. The
 * mask's contours are then simplified into polygons, and among those with exactly four vertices,
 * the one with the largest bounding box is kept. Each intermediate matrix is released once the
 * next stage has consumed it. Any Exception raised along the way is returned as a Left, and a mask
 * with no quadrilateral yields Right(null).
 */
package com.elrino.core.scan

import android.util.Log
import arrow.core.Either
import arrow.core.toNonEmptyListOrNull
import com.elrino.core.data.model.Corners
import com.elrino.core.scan.util.toPoint2F
import java.nio.Buffer
import org.koin.core.annotation.Single
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfPoint
import org.opencv.core.MatOfPoint2f
import org.opencv.core.Point
import org.opencv.imgproc.Imgproc
import org.tensorflow.lite.support.tensorbuffer.TensorBuffer

@Single
internal class FindPaperSheetContoursUseCaseImpl : FindPaperSheetContoursUseCase {
    /**
     * As a Koin Single, this class is created once per container, so the native library load
     * normally runs once.
     */
    init {
        System.loadLibrary("opencv_java4")
    }

    override suspend operator fun invoke(tensorBuffer: TensorBuffer): Either<Exception, Corners?> =
        Either.catchOrThrow<Exception, Corners?> {
            // Rows and cols come from shape positions 1 and 2, so the tensor is expected as batch
            // by height by width, with one float per pixel.
            Mat(
                /* rows = */ tensorBuffer.shape[1],
                /* cols = */ tensorBuffer.shape[2],
                /* type = */ CvType.CV_32FC1 // Single-channel, 32-bit floating-point
            ).apply {
                (tensorBuffer.buffer as Buffer).rewind()
                // put writes the whole float array row by row, starting at the top-left cell.
                put(0, 0, tensorBuffer.floatArray)
            }.let { image ->
                Mat().apply {
                    // Scaling by 255 maps model outputs in 0..1 to 0..255, saturating anything
                    // outside that range; for example, 0.6 becomes 153.
                    image.convertTo(this, CvType.CV_8UC1, 255.0)
                    image.release()
                }
            }.let { normalizedImage ->
                Mat().apply {
                    // Pixels above 128 become 255 and all others become 0, so 153 turns into 255
                    // and 100 turns into 0.
                    Imgproc.threshold(
                        /* src = */ normalizedImage,
                        /* dst = */ this,
                        /* thresh = */ 128.0,
                        /* maxval = */ 255.0,
                        /* type = */ Imgproc.THRESH_BINARY
                    )
                    normalizedImage.release()
                }
            }.let { mat ->
                val contours = mutableListOf<MatOfPoint>()
                val hierarchy = Mat()
                // RETR_LIST returns every contour without nesting, so the hierarchy is never read
                // and is freed right away.
                Imgproc.findContours(
                    /* image = */ mat,
                    /* contours = */ contours,
                    /* hierarchy = */ hierarchy,
                    /* mode = */ Imgproc.RETR_LIST,
                    /* method = */ Imgproc.CHAIN_APPROX_SIMPLE
                )
                hierarchy.release()
                mat.release()

                // Holds the vertices of the four-sided polygon with the largest bounding rectangle
                // seen so far, and stays empty until one is found.
                var bestContours: MutableList<Point> =
                    mutableListOf()
                contours.forEach { contour ->
                    val contour2f = MatOfPoint2f()
                    contour2f.fromList(contour.toList())

                    // Epsilon is 2% of the closed perimeter; for example, a 400-pixel outline may
                    // be simplified with vertices moved by up to 8 pixels.
                    val peri = Imgproc.arcLength(contour2f, true)
                    val approx = MatOfPoint2f()
                    Imgproc.approxPolyDP(
                        /* curve = */ contour2f,
                        /* approxCurve = */ approx,
                        /* epsilon = */ peri * 0.02, // 2%
                        /* closed = */ true
                    )
                    contour2f.release()
                    // Only contours that simplify to exactly four vertices count as sheet
                    // candidates.
                    if (approx.total() == 4L) {
                        val approxPoint = MatOfPoint()
                        approx.convertTo(
                            approxPoint,
                            CvType.CV_32S
                        )
                        val borderRect = Imgproc.boundingRect(approxPoint)
                        // Candidates are compared by the area of their bounding rectangle, not by
                        // the area of the polygon itself.
                        val bestMat = MatOfPoint().apply { fromList(bestContours) }
                        val bestRect = Imgproc.boundingRect(bestMat)
                        bestMat.release()
                        // The comparison is strictly greater, so on a tie the earlier contour
                        // stays the best.
                        if (bestContours.isEmpty() || borderRect.area() > bestRect.area()) {
                            bestContours.clear()
                            // Vertices are copied in the order approxPolyDP produced them, without
                            // sorting.
                            repeat(approxPoint.total().toInt()) {
                                bestContours.add(Point(approxPoint.get(it, 0)))
                            }
                        }
                        approxPoint.release()
                    }
                    approx.release()
                    contour.release()
                }
                Log.d(TAG, "invoke: ${bestContours.joinToString()}")

                // An empty list becomes null, so finding no four-sided contour gives Right(null).
                bestContours.map { point ->
                    point.toPoint2F()
                }.toNonEmptyListOrNull()?.let { corners ->
                    Corners(corners)
                }
            }
        }


    companion object {
        const val TAG = "FindPaperSheetContoursUseCase"
    }
}
