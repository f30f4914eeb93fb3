package util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri

/** Finds the file behind a uri shared from another app. */
object PathUtil {
    /** The file path of [uri]: its own for a file uri, else of a copy in the cache folder. */
    fun getRealPath(context: Context, uri: Uri?): String? = utils.ImageFiles.pathOf(context, uri)

    /** The file path of [uri], as [getRealPath]. */
    fun getPath(context: Context, uri: Uri?): String? = getRealPath(context, uri)

    /** [bitmap] scaled down so its longer side is at most [maxSize]; a smaller one is returned as is. */
    fun resize(bitmap: Bitmap?, maxSize: Int): Bitmap? {
        if (bitmap == null || maxOf(bitmap.width, bitmap.height) <= maxSize) return bitmap
        val scale = maxSize.toFloat() / maxOf(bitmap.width, bitmap.height)
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }

    /** The pictures (jpg, jpeg, png, webp) in the folder at [folder], sorted by name. */
    fun getLstImagePath(folder: String): ArrayList<String> = utils.ImageFiles.imagesIn(folder)

    /** Copies the file [source] to [target]; true when copied. */
    fun copyFile(source: java.io.File, target: java.io.File): Boolean = utils.ImageFiles.copy(source, target)

    /** Copies [source] to [target]: a file as a file, a folder with all it holds. True when all was copied. */
    fun copyDirectory(source: java.io.File, target: java.io.File): Boolean =
        if (source.isDirectory) try {
            source.copyRecursively(target, overwrite = true)
        } catch (e: Exception) {
            false
        } else copyFile(source, target)
}
