package t4

import java.io.File

/** File helpers of the document screens. */
object FileUtils {
    /** Paths of the images in [folder], sorted by name. */
    fun getImageFiles(folder: String): ArrayList<String> = utils.ImageFiles.imagesIn(folder)

    fun copyFile(source: File, target: File): Boolean = utils.ImageFiles.copy(source, target)
}
