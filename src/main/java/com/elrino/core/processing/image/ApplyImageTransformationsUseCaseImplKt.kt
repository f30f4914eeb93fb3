/*
 * Runs an ordered chain of image edits, either on a bitmap or on a stored image. A stored image is
 * decoded, turned upright by its stored rotation, chained and written to its cache path. Both
 * forms run on the injected "Default" dispatcher and return errors as Either, whose bind stops at
 * the first failing step. A step may hand back the bitmap it got, so every stage compares
 * references before recycling.
 */
package com.elrino.core.processing.image

import android.graphics.Bitmap
import android.graphics.Matrix
import arrow.core.Either
import arrow.core.NonEmptyList
import arrow.core.raise.either
import arrow.core.raise.ensure
import com.elrino.core.data.model.InternalImage
import com.elrino.core.data.model.file
import com.elrino.core.data.model.rotation
import com.elrino.core.io.decodeToBitmap
import com.elrino.core.io.encodeToFile
import com.elrino.core.processing.image.data.source.CachedImageProcessingSource
import com.elrino.core.processing.image.model.BitmapIR
import com.elrino.core.processing.image.model.CropTransformation
import com.elrino.core.processing.image.model.FilterTransformation
import com.elrino.core.processing.image.model.ImageTransformation
import com.elrino.core.processing.image.model.ResizeTransformation
import com.elrino.core.processing.image.model.RotateTransformation
import com.elrino.core.scan.util.OpenCvHelper
import java.io.File
import java.io.IOException
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.opencv.core.Core
import org.opencv.core.Mat
import org.opencv.core.Size as CvSize
import org.opencv.imgproc.Imgproc

/**
 * Recycles the bitmap whether block returns or throws, so the result is freed even if encoding
 * fails.
 */
private inline fun <R> Bitmap.use(block: (Bitmap) -> R): R {
    try {
        return block(this)
    } finally {
        recycle()
    }
}

/**
 * Runs transformations with OpenCV (crop, filters) and android.graphics (rotation, resize); file
 * results go to the path [CachedImageProcessingSource] gives for the source and transformations.
 */
@Single
internal class ApplyImageTransformationsUseCaseImpl(
    private val cachedImageProcessingSource: CachedImageProcessingSource,
    private val perspectiveTransformUseCase: PerspectiveTransformUseCase,
    @Named("Default") private val dispatcher: CoroutineDispatcher,
) : ApplyImageTransformationsUseCase {

    /**
     * Feeds each transform's output into the next in list order; the final bitmap is returned for
     * the caller to own.
     */
    override suspend fun invoke(
        bitmap: BitmapIR,
        transforms: NonEmptyList<ImageTransformation>,
    ): Either<Throwable, BitmapIR> = withContext(dispatcher) {
        either {
            var current = bitmap
            for (transform in transforms) {
                val next = apply(current, transform).bind()
                // Intermediate results are ours to free; the caller's bitmap is left alone.
                if (current !== bitmap && next.bitmap !== current.bitmap) current.bitmap.recycle()
                current = next
            }
            current
        }
    }

    override suspend fun invoke(
        source: InternalImage,
        useCacheIfExists: Boolean,
        transforms: NonEmptyList<ImageTransformation>,
    ): Either<Throwable, InternalImage> = withContext(dispatcher) {
        either {
            val output = cachedImageProcessingSource.getCachedInternalImage(source, transforms)
            val outputFile = output.file
            // A zero-length file counts as missing, so an empty leftover gets regenerated.
            if (useCacheIfExists && outputFile.exists() && outputFile.length() > 0L) {
                return@either output
            }
            val decoded = source.file.decodeToBitmap().bind()
            val upright = decoded.rotated(source.rotation)
            // The decoded bitmap is freed only when rotation made a new one.
            if (upright !== decoded) decoded.recycle()
            val result = invoke(BitmapIR(upright), transforms).bind()
            // Skipped when the chain returned upright unchanged; use then frees it as the result.
            if (result.bitmap !== upright) upright.recycle()
            // Written beside the target and renamed, so readers never see a half-written file.
            val partFile = File(outputFile.parentFile, "${outputFile.name}.part")
            result.bitmap.use { it.encodeToFile(partFile) }.bind()
            ensure(partFile.renameTo(outputFile)) { IOException("Cannot move $partFile to $outputFile") }
            output
        }
    }

    /**
     * Crop goes to the injected use case; the other steps run inside Either.catch, so Android or
     * OpenCV exceptions become Left.
     */
    private suspend fun apply(bitmap: BitmapIR, transform: ImageTransformation): Either<Throwable, BitmapIR> =
        when (transform) {
            is CropTransformation -> perspectiveTransformUseCase(bitmap, transform)
            is FilterTransformation -> Either.catch { BitmapIR(applyFilter(bitmap.bitmap, transform)) }
            is RotateTransformation -> Either.catch { BitmapIR(bitmap.bitmap.rotated(transform.value)) }
            is ResizeTransformation.ScaleDown -> Either.catch {
                // Each side is rounded and floored at 1 pixel: width 1000 at factor 0.25 gives
                // 250, and width 3 at 0.1 gives 0.3, which rounds to 0 and is raised to 1.
                val width = (bitmap.bitmap.width * transform.factor).roundToInt().coerceAtLeast(1)
                val height = (bitmap.bitmap.height * transform.factor).roundToInt().coerceAtLeast(1)
                BitmapIR(Bitmap.createScaledBitmap(bitmap.bitmap, width, height, true))
            }
        }

    private fun applyFilter(bitmap: Bitmap, filter: FilterTransformation): Bitmap {
        val rgba = OpenCvHelper.bitmapToRgbaMat(bitmap)
        val rgb = Mat()
        // Drops alpha so every filter starts from three-channel RGB.
        Imgproc.cvtColor(rgba, rgb, Imgproc.COLOR_RGBA2RGB)
        rgba.release()
        val output: Mat = when (filter) {
            FilterTransformation.INVERT -> Mat().also { Core.bitwise_not(rgb, it) }
            FilterTransformation.GREYSCALE -> Mat().also { Imgproc.cvtColor(rgb, it, Imgproc.COLOR_RGB2GRAY) }
            FilterTransformation.BLACK_N_WHITE -> {
                val gray = Mat()
                Imgproc.cvtColor(rgb, gray, Imgproc.COLOR_RGB2GRAY)
                Mat().also {
                    Imgproc.adaptiveThreshold(
                        gray, it, 255.0, Imgproc.ADAPTIVE_THRESH_GAUSSIAN_C, Imgproc.THRESH_BINARY, 21, 10.0,
                    )
                    gray.release()
                }
            }
            FilterTransformation.NO_SHADOW -> removeShadow(rgb)
            FilterTransformation.MAGIC -> {
                val flat = removeShadow(rgb)
                enhance(flat).also { flat.release() }
            }
        }
        rgb.release()
        return OpenCvHelper.matToBitmap(output).also { output.release() }
    }

    /**
     * Estimates the paper background of each channel (text dilated away, then smoothed) and
     * divides it out, so shadows and uneven light become white.
     */
    private fun removeShadow(rgb: Mat): Mat {
        val planes = mutableListOf<Mat>()
        Core.split(rgb, planes)
        // Dilating with a 7 by 7 window keeps each neighbourhood's brightest value, erasing thin
        // dark strokes and leaving the paper.
        val kernel = Imgproc.getStructuringElement(Imgproc.MORPH_RECT, CvSize(7.0, 7.0))
        val results = planes.map { plane ->
            val background = Mat()
            Imgproc.dilate(plane, background, kernel)
            // The 21-pixel median smooths that into a gradual background.
            Imgproc.medianBlur(background, background, 21)
            val normalized = Mat()
            // The result is plane times 255 over background, saturated: text 100 on background 200
            // gives about 128, and paper matching its background gives 255.
            Core.divide(plane, background, normalized, 255.0)
            plane.release()
            background.release()
            normalized
        }
        kernel.release()
        return Mat().also { merged ->
            Core.merge(results, merged)
            results.forEach { it.release() }
        }
    }

    /** Local contrast on the lightness channel plus a light unsharp mask. */
    private fun enhance(rgb: Mat): Mat {
        val lab = Mat()
        Imgproc.cvtColor(rgb, lab, Imgproc.COLOR_RGB2Lab)
        val planes = mutableListOf<Mat>()
        Core.split(lab, planes)
        // A clip limit of 2.0 over 8 by 8 tiles caps how far each tile's contrast is stretched.
        val clahe = Imgproc.createCLAHE(2.0, CvSize(8.0, 8.0))
        // Only lightness, plane 0, is equalized in place, so the a and b colour values stay
        // unchanged.
        clahe.apply(planes[0], planes[0])
        Core.merge(planes, lab)
        planes.forEach { it.release() }
        val contrasted = Mat()
        Imgproc.cvtColor(lab, contrasted, Imgproc.COLOR_Lab2RGB)
        lab.release()
        val blurred = Mat()
        Imgproc.GaussianBlur(contrasted, blurred, CvSize(0.0, 0.0), 3.0)
        val sharpened = Mat()
        // Computes 1.5 times the pixel minus 0.5 times its blur: pixel 200 with blur 180 becomes
        // 300 minus 90, which is 210.
        Core.addWeighted(contrasted, 1.5, blurred, -0.5, 0.0, sharpened)
        contrasted.release()
        blurred.release()
        return sharpened
    }
}

/** This bitmap turned clockwise by the given degrees; the same bitmap when no turn is needed. */
private fun Bitmap.rotated(degrees: Float): Bitmap {
    // Multiples of 360, including 0 and -720, return the same bitmap untouched.
    if (degrees % 360f == 0f) return this
    val matrix = Matrix().apply { postRotate(degrees) }
    // Filtering is on; a 90-degree turn swaps width and height.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
