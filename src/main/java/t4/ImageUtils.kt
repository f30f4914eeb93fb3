package t4

import android.content.Context
import android.graphics.Bitmap
import java.io.File

/** Saves edited images of the watermark screen. */
object ImageUtils {
    /** Writes [bitmap] as [name] in the app's cache folder and returns its path, or null on failure. */
    fun saveBitmap(bitmap: Bitmap, context: Context, name: String): String? {
        val path = File(context.cacheDir, name).absolutePath
        return if (utils.ImageFiles.save(bitmap, path)) path else null
    }

    /** [bitmap] turned upright by the EXIF orientation of the picture file at [path]. */
    fun modifyOrientation(bitmap: Bitmap?, path: String?): Bitmap? =
        if (bitmap == null || path == null) bitmap else utils.ImageFiles.rotate(bitmap, utils.ImageFiles.rotationOf(File(path)))

    /** Writes [bitmap] to [path] (PNG for a .png name); true when written. */
    fun saveBitMap(bitmap: Bitmap, path: String): Boolean = utils.ImageFiles.save(bitmap, path)

    /** Writes the images at [imagePaths] as the pages of a PDF at [pdfPath]; true when written. */
    fun convertImageToPdf(imagePaths: List<String>, pdfPath: String, context: Context): Boolean =
        utils.ImageFiles.imagesToPdf(imagePaths, pdfPath)
}
