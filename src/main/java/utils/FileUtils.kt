package utils

import android.graphics.Bitmap
import java.io.File

/** Reads page pictures for the crop screens. */
object FileUtils {
    fun decodeBitmap(path: String?): Bitmap? = ImageFiles.decode(path)

    fun readBitmap(file: File): Bitmap? = ImageFiles.decode(file.absolutePath)
}
