package helper

import android.graphics.Bitmap

/** Bitmap helpers of the ID card editor. */
object BitmapUtils {
    /** The picture at [path], turned by [rotation] degrees; null when it cannot be read. */
    fun decodeWithRotation(rotation: Int, path: String): Bitmap? =
        utils.ImageFiles.decode(path)?.let { utils.ImageFiles.rotate(it, rotation) }

    fun saveBitmap(bitmap: Bitmap, path: String): Boolean = utils.ImageFiles.save(bitmap, path)
}
