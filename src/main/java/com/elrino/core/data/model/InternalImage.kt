package com.elrino.core.data.model

import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import java.io.File
import kotlinx.serialization.Serializable

/**
 * An image file in the app's own storage, held by its absolute path.
 */
@Serializable
@JvmInline
value class InternalImage(val value: String) {
    val path: String get() = value

    companion object {
        /** An image for Compose previews, which draw a placeholder instead of reading files. */
        fun mock(): InternalImage = InternalImage("preview/mock.jpg")
    }
}

val InternalImage.file: File get() = File(value)

@JvmName("fileOf")
fun InternalImage.getFile(): File = file

fun File.toInternalImage(): InternalImage = InternalImage(absolutePath)

/**
 * Clockwise degrees that the file's EXIF orientation asks for; 0 when it has none.
 */
val InternalImage.rotation: Float
    get() = runCatching { ExifInterface(value).rotationDegrees.toFloat() }.getOrDefault(0f)

/**
 * The pixel size as shown, with width and height swapped when the EXIF orientation turns the image
 * a quarter.
 */
val InternalImage.trueSize: Size
    get() {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(value, options)
        val width = options.outWidth.coerceAtLeast(0).toFloat()
        val height = options.outHeight.coerceAtLeast(0).toFloat()
        return if (rotation % 180f == 0f) Size(width, height) else Size(height, width)
    }

@JvmName("trueSizeOf")
fun InternalImage.getTrueSize(): Size = trueSize
