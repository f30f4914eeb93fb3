package qd

import android.graphics.Bitmap

/** Saves camera captures; a capture that gave no bitmap is not saved. */
object BitmapSaver {
    fun save(bitmap: Bitmap?, path: String): Boolean = bitmap != null && utils.ImageFiles.save(bitmap, path)
}
