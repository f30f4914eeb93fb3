package qd

import android.graphics.Bitmap

/** Saves camera captures. */
object BitmapSaver {
    fun save(bitmap: Bitmap, path: String): Boolean = utils.ImageFiles.save(bitmap, path)
}
