/*
 * Decodes a local image file into a Bitmap on the IO dispatcher and holds the import screen's
 * navigation arguments. getBitmap reads the file twice: a bounds-only pass learns the size, then a
 * full decode uses a power-of-two sample size so the larger side fits IMAGE_MAX_SIZE. A null
 * decode or a caught IOException returns Left CorruptedJpegImageError, and the IOException is also
 * sent to Crashlytics.
 */
package com.zenbenix.simplescan.scanpdf.ui.importimage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.core.net.toFile
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.zenbenix.simplescan.scanpdf.ui.navArgs
import org.koin.android.annotation.KoinViewModel

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.zenbenix.simplescan.scanpdf.data.model.LocalImage
import com.zenbenix.simplescan.scanpdf.data.model.getAndroidUri
import com.zenbenix.simplescan.scanpdf.ui.importimage.model.CorruptedJpegImageError
import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.FileInputStream
import java.io.IOException

import kotlin.math.ceil
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.roundToInt

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

private const val IMAGE_MAX_SIZE = 2481

/**
 * Loads the bitmap of the local image, downsampling it by a power of two when it is larger
 * than [IMAGE_MAX_SIZE] in either dimension.
 *
 * IMAGE_MAX_SIZE was used as the maximum size of an image to be opened.
 */
context(crashlytics: FirebaseCrashlytics)
private suspend fun LocalImage.getBitmap(): Either<CorruptedJpegImageError, Bitmap> =
    withContext(Dispatchers.IO) {
        val uri =
            Uri.parse(
                this@getBitmap.getAndroidUri()
                    .toString(),
            )
        // toFile accepts only file-scheme URIs.
        val file = uri.toFile()

        val bmpFactoryOptions =
            BitmapFactory.Options().apply {
                // With bounds-only decoding, decodeStream returns no bitmap and only fills
                // outWidth and outHeight.
                inJustDecodeBounds = true
            }

        FileInputStream(file).use { fis ->
            BitmapFactory.decodeStream(fis, null, bmpFactoryOptions)
        }

        val imageHeight: Int = bmpFactoryOptions.outHeight
        val imageWidth: Int = bmpFactoryOptions.outWidth

        var inSampleSize = 1

        if (imageHeight > IMAGE_MAX_SIZE || imageWidth > IMAGE_MAX_SIZE) {
            val digit: Float = IMAGE_MAX_SIZE.toFloat() / max(imageHeight, imageWidth).toFloat()
            // Picks the smallest power of two whose reciprocal is at most digit. For a 6000-pixel
            // side, digit is about 0.41, ln(0.41)/ln(0.5) is about 1.27, and the ceiling 2 gives
            // 4, so the side becomes 1500.
            val oldInSampleSize = 2.0.pow(ceil(ln(digit) / ln(0.5)).roundToInt()).roundToInt()
            inSampleSize = oldInSampleSize
        }

        val options =
            BitmapFactory.Options().apply {
                this.inSampleSize = inSampleSize
            }

        try {
            // Opens a new stream because the first stream was consumed and closed by the bounds
            // pass.
            val inputStream2 = FileInputStream(file)
            val bitmap =
                inputStream2.use {
                    BitmapFactory.decodeStream(it, null, options)
                }

            // decodeStream returns null when the bytes cannot be decoded, which is reported as a
            // corrupted image.
            bitmap?.right() ?: CorruptedJpegImageError.left()
        } catch (e: IOException) {
            Exception("LocalImage.getBitmap()", e)
                .also {
                    crashlytics.recordException(it)
                    Timber.d(it)
                }
            CorruptedJpegImageError.left()
        }
    }

/**
 * State holder of the image import screen: its navigation arguments (how many images may be
 * picked).
 */
@KoinViewModel
class ImportImageViewModel(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Reads the typed screen arguments from the saved state, so they survive process recreation.
     */
    val navArgs: ImportImageScreenArgs = savedStateHandle.navArgs()
}
