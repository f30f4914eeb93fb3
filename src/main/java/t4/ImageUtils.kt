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
}
