package helper

import java.io.File

/** File helpers of the ID card editor. */
object FileUtils {
    /** Degrees the picture in [file] must be turned to stand upright. */
    fun getRotation(file: File): Int = utils.ImageFiles.rotationOf(file)
}
